/*
 * Caches references to the child views of one inflated chat row, so a RecyclerView adapter can
 * fill a recycled row without searching the view tree on every bind. The constructor runs one
 * findViewById pass over itemView and stores each result in a public field. Binding code then
 * reads and writes those fields directly. It binds the same ids as HolderFriend plus img_gif, so a
 * layout for this holder needs all of HolderFriend's ids and that one more.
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

public class HolderAutoReply extends RecyclerView.ViewHolder {

    public CardView carAvtSmall;
    /**
     * The four small-avatar slots each pair a CardView with the ImageView of the same suffix:
     * carAvatarSmallSmall goes with ivAvatarSmallSmall, and so on through suffix 3.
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
    public ImageView imgGif;
    public ImageView ivAvatarSmallSmall;
    public ImageView ivAvatarSmallSmall1;
    public ImageView ivAvatarSmallSmall2;
    public ImageView ivAvatarSmallSmall3;
    public TextView txtFriendName;
    public ConstraintLayout backMess;

    public HolderAutoReply(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout has no view with that id, so a
        // missing id leaves its field null and any code that touches it throws
        // NullPointerException.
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
        txtFriendName = itemView.findViewById(R.id.txt_friend_name);
        backMess = itemView.findViewById(R.id.back_mess);
        // imgGif is the only id this holder binds that HolderFriend does not.
        imgGif = itemView.findViewById(R.id.img_gif);
    }
}
