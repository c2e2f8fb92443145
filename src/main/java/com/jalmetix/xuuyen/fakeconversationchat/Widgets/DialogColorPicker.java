/*
 * Shows a bottom sheet where the user picks one of a fixed set of named colour themes, laid out as
 * a six-column grid. onCreateView builds the name list, finds the views, paints the background for
 * the dark or light mode saved in PrefManager, and then attaches a ColorPickerAdapter. The adapter
 * receives the listener, the context, the colour now in use, and this sheet as its CloseDialog,
 * whose closeDialog dismisses the sheet. The context comes only from the three-argument
 * constructor and is needed by every step of that setup.
 */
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
import com.jalmetix.xuuyen.fakeconversationchat.Adapters.ColorPickerAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.CloseDialog;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.ColorPickerIf;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class DialogColorPicker extends BottomSheetDialogFragment  implements  CloseDialog
{

    //Khởi tạo các hiến cần sử dụng
    RecyclerView recyclerView;//danh sách màu
    LinearLayout lnParrent;//View cha
    /**
     * True only when the saved "DarkMode" value equals 1; any other value selects the light
     * background.
     */
    private boolean darkTheme;//để kiểm tra theme hiện tại đang sử dụng là gì
    ColorPickerAdapter colorPickerAdapter;//Adapter của list sắc màu
    // danh sách sắc màu hiện có
    List<String> colorList ;
    ColorPickerIf pickerIf;//Interface để lắng nghe lựa chọn sắc màu của người dùng
    Context context;//context hiện tại
    String curentColor;//Màu đang sử dụng hiện tại
    GridLayoutManager layoutManager;

    /**
     * pickerIf, context and curentColor are only stored here and are passed unchanged to the
     * adapter once the views exist.
     */
    public DialogColorPicker(ColorPickerIf pickerIf, Context context , String curentColor) {
        this.pickerIf = pickerIf;
        this.context = context;
        this.curentColor = curentColor;
    }

    /**
     * Used when the system recreates the sheet; it then closes itself in onCreate.
     */
    public DialogColorPicker() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet recreated through the no-argument constructor has no context, so it closes
        // before any view code can use the missing context.
        if (context == null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {

        // The sheet content is inflated from dialog_color_picker, and the container around it is
        // made transparent so that only the layout's own background shows.
        View contentView = View.inflate(getContext(), R.layout.dialog_color_picker, null);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_color_picker, container, false);
        // The list has to exist and the views have to be found before the theme step and
        // setRecyclerAdapter run, because both read these fields.
        initListColor();
        Mapping(view);
        darkTheme = PrefManager.getInstance().get("DarkMode",Integer.class) == 1;//Kiêm tra
        if (darkTheme){
            setDarkTheme();
        }else {
            seLightTheme();
        }
        // The adapter is attached last, after the theme is applied to lnParrent.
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
        colorPickerAdapter = new ColorPickerAdapter(colorList,  pickerIf, context,curentColor,this );
        // With six columns, the 35 names from initListColor fill five full rows of 6, which is 30
        // cells, and put the remaining 5 in a sixth row.
        layoutManager = new GridLayoutManager(context,6);

        //Thực thi các câu lệnh để hiển thị danh sách dạng lưới
        recyclerView.setAdapter(colorPickerAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /*
    Ánh xạ view
     */
    private void Mapping(View v) {
        recyclerView = v.findViewById(R.id.list_color);
        lnParrent = v.findViewById(R.id.ln_parrent);
    }

    /*
    Hàm khởi tạo danh sách sắc màu
     */
    private void initListColor() {
        // A new list is built on each onCreateView, and the order of the names below is the order
        // of the cells in the grid, left to right and row by row.
        colorList = new ArrayList<>();
        colorList.add("default");
        colorList.add("lollipop");
        colorList.add("candy");
        colorList.add("sushi");
        colorList.add("lavender");
        colorList.add("tulip");
        colorList.add("classical");
        colorList.add("honey");
        colorList.add("kiwi");
        colorList.add("maple");
        colorList.add("peach");
        colorList.add("Earth");
        colorList.add("Balvin");
        colorList.add("unicorn");
        colorList.add("rocket");
        colorList.add("berry");
        colorList.add("rose");
        colorList.add("apple");
        colorList.add("grape");
        colorList.add("ocean");
        colorList.add("citrus");
        colorList.add("tropical");
        colorList.add("Love");
        colorList.add("Chill");
        colorList.add("Congratulations");
        colorList.add("Lofi");
        colorList.add("Doctor");
        colorList.add("Coachella");
        colorList.add("Tet");
        colorList.add("Sand");
        colorList.add("Astrology");
        colorList.add("Cottagecore");
        colorList.add("Birthday");
        colorList.add("Ocean");
        colorList.add("Sky");

    }

    /**
     * Lets the adapter close the sheet through the CloseDialog interface without holding a direct
     * reference to this class.
     */
    @Override
    public void closeDialog() {
        this.dismiss();
    }


}
