/*
 * Caches the views of a row that has HolderFriend's avatar, active-marker, reaction and four-slot
 * small-avatar views, plus two text views, a content card and an inner card. Each is found once by
 * id in the constructor, and binding code sets them through the public fields every time the row
 * is reused.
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

public class HolderFriendUnSent extends RecyclerView.ViewHolder{

    public CardView carAvtSmall;
    public CardView carAvatarSmallSmall;
    public CardView carAvatarSmallSmall1;
    public CardView carAvatarSmallSmall2;
    public CardView carAvatarSmallSmall3;
    public CardView carActive;
    public CardView carContent;
    public CardView carReact;
    public LinearLayout lnReact;
    public ImageView ivReact;
    /**
     * The field names do not point to their ids: txtLastNamFriend is bound to tvContent and
     * txtContextX to tvContentx, so check the constructor before editing the layout.
     */
    public TextView txtLastNamFriend;
    public TextView txtContextX;
    public ImageView img_AvtSmall;
    public ImageView ivAvatarSmallSmall;
    public ImageView ivAvatarSmallSmall1;
    public ImageView ivAvatarSmallSmall2;
    public ImageView ivAvatarSmallSmall3;
    /**
     * carInCon comes from car_in_con and carContent from car_content; if the layout lacks either
     * id, that field stays null.
     */
    public CardView carInCon;
    public ConstraintLayout backMess;

    public HolderFriendUnSent(View itemView) {
        super(itemView);
        carAvtSmall = itemView.findViewById(R.id.car_avt_small);
        img_AvtSmall = itemView.findViewById(R.id.img_avt_small);
        carAvatarSmallSmall = itemView.findViewById(R.id.carAvatarSmallSmall);
        ivAvatarSmallSmall = itemView.findViewById(R.id.ivAvatarSmallSmall);
        carAvatarSmallSmall1 = itemView.findViewById(R.id.carAvatarSmallSmall1);
        ivAvatarSmallSmall1 = itemView.findViewById(R.id.ivAvatarSmallSmall1);
        carAvatarSmallSmall2 = itemView.findViewById(R.id.carAvatarSmallSmall2);
        ivAvatarSmallSmall2 = itemView.findViewById(R.id.ivAvatarSmallSmall2);
        carAvatarSmallSmall3 = itemView.findViewById(R.id.carAvatarSmallSmall3);
        ivAvatarSmallSmall3 = itemView.findViewById(R.id.ivAvatarSmallSmall3);
        carActive = itemView.findViewById(R.id.carActive);
        txtLastNamFriend = itemView.findViewById(R.id.tvContent);
        txtContextX = itemView.findViewById(R.id.tvContentx);
        carReact = itemView.findViewById(R.id.carReact);
        lnReact = itemView.findViewById(R.id.lnReact);
        ivReact = itemView.findViewById(R.id.ivReact);
        backMess = itemView.findViewById(R.id.back_mess);
        carInCon = itemView.findViewById(R.id.car_in_con);
        carContent = itemView.findViewById(R.id.car_content);
    }
}
