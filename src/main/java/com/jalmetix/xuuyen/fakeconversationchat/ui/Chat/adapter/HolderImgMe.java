/*
 * Caches the views of an image row that has no sender avatar, active marker or name label. It
 * keeps the image, a reaction badge, up to four small avatar slots and two share layouts with
 * their icons. Each public field is set once by id in the constructor and reused by binding code
 * for every recycled row.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderImgMe extends RecyclerView.ViewHolder {

    public CardView carAvatarSmallSmall;
    public CardView carAvatarSmallSmall1;
    public CardView carAvatarSmallSmall2;
    public CardView carAvatarSmallSmall3;
    public CardView carReact;
    public LinearLayout lnReact;
    public ImageView ivReact;
    /**
     * As in HolderImgFriend, tvContent is a CardView, so the view with id tvContent in this layout
     * must be a CardView, or the constructor throws ClassCastException.
     */
    public CardView tvContent;
    public ImageView imgView;
    /**
     * These ImageViews take the ivAvatarSmallSmall ids despite their imgAvtSmallSmall names.
     */
    public ImageView imgAvtSmallSmall;
    public ImageView imgAvtSmallSmall1;
    public ImageView imgAvtSmallSmall2;
    public ImageView imgAvtSmallSmall3;
    public ConstraintLayout backMess;
    public LinearLayout lnShare;
    public ImageView imgShare;
    public ImageView imgShareCamera;
    public LinearLayout lnShareCamera;

    public HolderImgMe(View itemView) {
        super(itemView);
        carAvatarSmallSmall = itemView.findViewById(R.id.carAvatarSmallSmall);
        imgAvtSmallSmall = itemView.findViewById(R.id.ivAvatarSmallSmall);
        carAvatarSmallSmall1 = itemView.findViewById(R.id.carAvatarSmallSmall1);
        imgAvtSmallSmall1 = itemView.findViewById(R.id.ivAvatarSmallSmall1);
        carAvatarSmallSmall2 = itemView.findViewById(R.id.carAvatarSmallSmall2);
        imgAvtSmallSmall2 = itemView.findViewById(R.id.ivAvatarSmallSmall2);
        carAvatarSmallSmall3 = itemView.findViewById(R.id.carAvatarSmallSmall3);
        imgAvtSmallSmall3 = itemView.findViewById(R.id.ivAvatarSmallSmall3);
        // imgView reads img_imgView, and the share pairs read ln_share/img_share and
        // ln_share_camera/img_share_camera.
        imgView = itemView.findViewById(R.id.img_imgView);
        carReact = itemView.findViewById(R.id.carReact);
        lnReact = itemView.findViewById(R.id.lnReact);
        ivReact = itemView.findViewById(R.id.ivReact);
        lnShare = itemView.findViewById(R.id.ln_share);
        lnShareCamera = itemView.findViewById(R.id.ln_share_camera);
        imgShare = itemView.findViewById(R.id.img_share);
        imgShareCamera = itemView.findViewById(R.id.img_share_camera);
        backMess = itemView.findViewById(R.id.back_mess);
        tvContent = itemView.findViewById(R.id.tvContent);
    }
}
