package com.jalmetix.xuuyen.fakeconversationchat.Widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalmetix.xuuyen.fakeconversationchat.Adapters.EmojiPickerAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.CloseDialog;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.ColorPickerIf;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Constant;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import java.util.List;

/**
 * Bottom sheet that shows the emoji list in a six-column grid, reusing the colour picker's layout
 * and listener interface.
 */
public class DialogEmojiPicker extends BottomSheetDialogFragment implements CloseDialog
{

    //Khởi tạo các hiến cần sử dụng
    RecyclerView recyclerView;
    //View cha
    LinearLayout lnParrent;
    //để kiểm tra theme hiện tại đang sử dụng là gì
    private boolean darkTheme;
    //Adapter của list Emoji
    EmojiPickerAdapter emojiPickerAdapter;
    // danh sách Emoji hiện có
    List<Integer> emojiList ;
    //Interface để lắng nghe lựa chọn của người dùng
    ColorPickerIf pickerIf;
    //context hiện tại
    Context context;
    //Emoji đang sử dụng hiện tại
    Integer curentEmoji;
    GridLayoutManager layoutManager;

    /**
     * curentEmoji is the emoji currently in use, stored as an Integer.
     */
    public DialogEmojiPicker(ColorPickerIf pickerIf, Context context , Integer curentEmoji) {
        this.pickerIf = pickerIf;
        this.context = context;
        this.curentEmoji = curentEmoji;
    }

    /**
     * Used when the system recreates the sheet; it then closes itself in onCreate.
     */
    public DialogEmojiPicker() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {

        // This reuses the colour picker layout, so the view ids list_color and ln_parrent must
        // exist in it.
        View contentView = View.inflate(getContext(), R.layout.dialog_color_picker, null);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_color_picker, container, false);
        // The emoji list must be loaded before setRecyclerAdapter hands it to the adapter.
        initListEmoji();
        Mapping(view);
        // Dark theme applies only when the stored "DarkMode" value is 1.
        darkTheme = PrefManager.getInstance().get("DarkMode",Integer.class) == 1;//Kiêm tra
        if (darkTheme){
            setDarkTheme();
        }else {
            seLightTheme();
        }
        setRecyclerAdapter();
        return view;
    }

    private void seLightTheme() {
        lnParrent.setBackgroundColor(ContextCompat.getColor(context,R.color.white));

    }

    private void setDarkTheme() {
        lnParrent.setBackgroundColor(ContextCompat.getColor(context,R.color.call_option));

    }

    private void setRecyclerAdapter() {
        // Passing this lets the adapter close the sheet through CloseDialog after an emoji is
        // picked.
        emojiPickerAdapter = new EmojiPickerAdapter(emojiList,  pickerIf, context,curentEmoji,this );
        layoutManager = new GridLayoutManager(context,6);

        //Thực thi các câu lệnh để hiển thị danh sách dạng lưới
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(emojiPickerAdapter);
    }

    /*
    Ánh xạ view
     */
    private void Mapping(View v) {
        recyclerView = v.findViewById(R.id.list_color);
        lnParrent = v.findViewById(R.id.ln_parrent);
    }

    /*
    Hàm khởi tạo danh sách Emoji
     */
    private void initListEmoji() {
        // The list is taken from Constant.getListEmojiFill() every time the view is created.
        emojiList = Constant.getListEmojiFill() ;
    }

    @Override
    public void closeDialog() {
        this.dismiss();
    }


}
