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
import com.jalmetix.xuuyen.fakeconversationchat.Adapters.PickStrickerAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.StrickIf;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that shows sticker images from the app's internal files directory in a four-column
 * grid and reports a pick through StrickIf.
 */
public class DialogPickSticker extends BottomSheetDialogFragment {
    //Khởi tạo các hiến cần sử dụng
    RecyclerView recyclerView;//danh sách hình ảnh
    LinearLayout lnParrent;//View cha
    private boolean darkTheme;//để kiểm tra theme hiện tại đang sử dụng là gì

    StrickIf strickIf;//để lắng nghe khi người dùng chọn sticker của mình nhắn đối phương
    List<String> listPaths;

    Context mContext;//Context hiện tại

    public DialogPickSticker(Context mContext, StrickIf strickIf) {
        this.mContext = mContext;
        this.strickIf = strickIf;
    }

    /**
     * Used when the system recreates the sheet; it then closes itself in onCreate.
     */
    public DialogPickSticker() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {

        View contentView = View.inflate(getContext(), R.layout.dialog_pick_stricker, null);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_pick_stricker, container, false);
        Mapping(view);

        //Set theme giao diện theo chế độ sử dụng đang cài đặt hiện tại
        darkTheme = PrefManager.getInstance().get("DarkMode",Integer.class) == 1;
        if (darkTheme){
            setDarkTheme();
        }else {
            seLightTheme();
        }
        setDetail();//Cài đặt thiết lập hiễn thị
        setEvent();
        return view;
    }

    private void seLightTheme() {
       lnParrent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
    }

    private void setDarkTheme() {
        lnParrent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.call_option));
    }


    private void setEvent() {

    }

    /*
    Hiển thị danh sách sticker dạng lưới
     */
    private void setDetail() {
        // listPaths must be filled before the adapter is built from it.
        getListPath();
        PickStrickerAdapter stickerAdapter = new PickStrickerAdapter(listPaths,mContext,strickIf);
        // Four columns, so the 40 stickers form ten full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,4);

        //Thực thi các câu lệnh để hiển thị danh sách dạng lưới
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(stickerAdapter);
    }

    /*
    Hàm khởi tạo danh sách đường dẫn sticker
     */
    private void getListPath()
    {
        listPaths = new ArrayList<>();
        // Paths point into the app's private files directory. Only file names are built here, so a
        // file that is not there still gets a grid entry.
        String path = mContext.getFilesDir().getPath();
        // Four series of ten, e_1.png to h_10.png, in this order: e, f, g, h. That gives 40 paths,
        // each numbered 1 to 10 with no zero padding.
        for (int i = 1 ; i <= 10; i++){
            listPaths.add(path + "/e_" +i +".png");
        }
        for (int i = 1 ; i <= 10; i++){
            listPaths.add(path + "/f_" +i +".png");
        }
        for (int i = 1 ; i <= 10; i++){
            listPaths.add(path + "/g_" +i +".png");
        }
        for (int i = 1 ; i <= 10; i++){
            listPaths.add(path + "/h_" +i +".png");
        }
    }


   /*
    Ánh xạ view
     */

    private void Mapping(View view) {
        recyclerView = view.findViewById(R.id.re_stick);
        lnParrent = view.findViewById(R.id.ln_parrent);


    }
}
