/*
 * Stores the views of a text row with a sender avatar, an active marker, a friend-name label, a
 * reaction badge and up to four small avatar slots, each found once by id in the constructor.
 * Binding code reads and writes these public fields directly each time the row is reused, so no id
 * search happens per bind.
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

public class HolderFriend extends RecyclerView.ViewHolder {

    public CardView carAvtSmall;
    /**
     * Each small-avatar CardView pairs with the ImageView of the same numeric suffix:
     * carAvatarSmallSmall1 with ivAvatarSmallSmall1, and so on up to 3.
     */
    public CardView carAvatarSmallSmall;
    public CardView carAvatarSmallSmall1;
    public CardView carAvatarSmallSmall2;
    public CardView carAvatarSmallSmall3;
    public CardView carActive;
    public CardView carReact;
    public LinearLayout lnReact;
    public ImageView ivReact;
    public TextView tvContent;
    public ImageView img_AvtSmall;
    public ImageView ivAvatarSmallSmall;
    public ImageView ivAvatarSmallSmall1;
    public ImageView ivAvatarSmallSmall2;
    public ImageView ivAvatarSmallSmall3;
    public TextView txtFriendName;
    public ConstraintLayout backMess;

    public HolderFriend(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tvContent);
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
        carReact = itemView.findViewById(R.id.carReact);
        lnReact = itemView.findViewById(R.id.lnReact);
        ivReact = itemView.findViewById(R.id.ivReact);
        // txtFriendName's type requires the txt_friend_name view to be a TextView; otherwise the
        // assignment throws ClassCastException when the holder is built.
        txtFriendName = itemView.findViewById(R.id.txt_friend_name);
        backMess = itemView.findViewById(R.id.back_mess);
    }
}
