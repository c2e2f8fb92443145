/*
 * Holds the child views of a call-entry row, looked up once in the constructor, so binding code
 * can set them through public fields as rows are recycled. Besides the avatar, active-marker and
 * reaction views shared with the other holders, it keeps several more: the call icon and card, the
 * day and time text, a call-back text and layout, a content card and a clickable ConstraintLayout.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderCalled extends RecyclerView.ViewHolder {
    public CardView carAvtSmall;
    public TextView txtTitle;
    public ImageView img_AvtSmall;
    public CardView carAvatarSmallSmall;
    public ImageView ivAvatarSmallSmall;
    public CardView carActive;
    public ImageView imgCall;
    public CardView carCall;
    public TextView txtDayCalled;
    public TextView txtTimeCalled;
    public LinearLayout lnCallBack;
    /**
     * conClick and backMess are declared together but come from different ids, cons_click and
     * back_mess.
     */
    public ConstraintLayout conClick,backMess;
    public CardView carReact;
    public LinearLayout lnReact;
    public ImageView ivReact;
    public CardView carContent;
    public TextView txtCallBack;

    public HolderCalled(View itemView) {
        super(itemView);
        carAvtSmall = itemView.findViewById(R.id.car_avt_small);
        img_AvtSmall = itemView.findViewById(R.id.img_avt_small);
        carAvatarSmallSmall = itemView.findViewById(R.id.carAvatarSmallSmall);
        ivAvatarSmallSmall = itemView.findViewById(R.id.ivAvatarSmallSmall);
        carActive = itemView.findViewById(R.id.carActive);
        // Some field names do not match their ids: txtTitle reads txt_called and imgCall reads
        // ivCall, so searching the layout by field name will miss them.
        txtTitle = itemView.findViewById(R.id.txt_called);
        txtDayCalled = itemView.findViewById(R.id.txt_day_called);
        txtTimeCalled = itemView.findViewById(R.id.txt_time_called);
        carCall = itemView.findViewById(R.id.car_call);
        imgCall = itemView.findViewById(R.id.ivCall);
        lnCallBack = itemView.findViewById(R.id.ln_call_back);
        conClick = itemView.findViewById(R.id.cons_click);
        carReact = itemView.findViewById(R.id.carReact);
        lnReact = itemView.findViewById(R.id.lnReact);
        ivReact = itemView.findViewById(R.id.ivReact);
        backMess = itemView.findViewById(R.id.back_mess);
        carContent = itemView.findViewById(R.id.car_content);
        // A missing id here leaves its field null instead of failing at construction.
        txtCallBack = itemView.findViewById(R.id.txt_call_back);


    }
}
