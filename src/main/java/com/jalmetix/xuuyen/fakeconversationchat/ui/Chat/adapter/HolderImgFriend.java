/*
 * Holds the views of an image row: a sender avatar, an active marker, a name label, a reaction
 * badge, up to four small avatar slots and two share layouts with their icons. The constructor
 * binds each public field once by id, so binding code can update recycled rows without a new view
 * search.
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

public class HolderImgFriend extends RecyclerView.ViewHolder {
    public CardView carAvtSmall;
    public CardView carAvatarSmallSmall;
    public CardView carAvatarSmallSmall1;
    public CardView carAvatarSmallSmall2;
    public CardView carAvatarSmallSmall3;
    public CardView carActive;
    public CardView carReact;
    public LinearLayout lnReact;
    public LinearLayout lnShare;
    public ImageView ivReact;
    /**
     * tvContent is typed as CardView, so the view with id tvContent in this layout must be a
     * CardView, or building the holder throws ClassCastException.
     */
    public CardView tvContent;
    public ImageView img_AvtSmall;
    /**
     * The imgAvtSmallSmall fields are read from the ivAvatarSmallSmall ids, the same ids
     * HolderFriend stores in fields named ivAvatarSmallSmall.
     */
    public ImageView imgAvtSmallSmall;
    public ImageView imgAvtSmallSmall1;
    public ImageView imgAvtSmallSmall2;
    public ImageView imgAvtSmallSmall3;
    public ImageView imgView;
    public ImageView imgShare;
    public ImageView imgShareCamera;
    public LinearLayout lnShareCamera;
    /**
     * txt_name is read from the txt_friend_name id.
     */
    public TextView txt_name;
    public ConstraintLayout backMess;

    public HolderImgFriend(View itemView) {
        super(itemView);
        carAvatarSmallSmall = itemView.findViewById(R.id.carAvatarSmallSmall);
        imgAvtSmallSmall = itemView.findViewById(R.id.ivAvatarSmallSmall);
        carAvatarSmallSmall1 = itemView.findViewById(R.id.carAvatarSmallSmall1);
        imgAvtSmallSmall1 = itemView.findViewById(R.id.ivAvatarSmallSmall1);
        carAvatarSmallSmall2 = itemView.findViewById(R.id.carAvatarSmallSmall2);
        imgAvtSmallSmall2 = itemView.findViewById(R.id.ivAvatarSmallSmall2);
        carAvatarSmallSmall3 = itemView.findViewById(R.id.carAvatarSmallSmall3);
        imgAvtSmallSmall3 = itemView.findViewById(R.id.ivAvatarSmallSmall3);
        carAvtSmall = itemView.findViewById(R.id.car_avt_small);
        img_AvtSmall = itemView.findViewById(R.id.img_avt_small);
        carActive = itemView.findViewById(R.id.carActive);
        carReact = itemView.findViewById(R.id.carReact);
        lnReact = itemView.findViewById(R.id.lnReact);
        ivReact = itemView.findViewById(R.id.ivReact);
        // imgView comes from img_imgView. lnShare with imgShare and lnShareCamera with
        // imgShareCamera form two separate layout-and-icon pairs, taken from ln_share, img_share,
        // ln_share_camera and img_share_camera.
        imgView = itemView.findViewById(R.id.img_imgView);
        lnShare = itemView.findViewById(R.id.ln_share);
        lnShareCamera = itemView.findViewById(R.id.ln_share_camera);
        imgShare = itemView.findViewById(R.id.img_share);
        imgShareCamera = itemView.findViewById(R.id.img_share_camera);
        txt_name = itemView.findViewById(R.id.txt_friend_name);
        backMess = itemView.findViewById(R.id.back_mess);
        tvContent = itemView.findViewById(R.id.tvContent);
    }
}
