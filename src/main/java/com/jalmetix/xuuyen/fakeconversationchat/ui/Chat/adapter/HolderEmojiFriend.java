/*
 * Caches the views of an emoji row that also carries a sender avatar and an active marker. The
 * constructor looks up each view once, so binding code can set them through public fields.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderEmojiFriend extends RecyclerView.ViewHolder{
    public CardView carAvtSmall;
    public CardView carActive;
    public ImageView img_AvtSmall;
    public CardView carReact;
    public LinearLayout lnReact;
    public ImageView ivReact;
    public CardView carAvatarSmallSmall;
    public ImageView ivAvatarSmallSmall;
    public ConstraintLayout backMess;
    public ImageView ivImage;

    /**
     * Binds every id HolderEmoji binds plus car_avt_small, img_avt_small and carActive. Any of
     * these missing from the inflated layout leaves its field null.
     */
    public HolderEmojiFriend(View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.ivImage);
        carAvatarSmallSmall = itemView.findViewById(R.id.carAvatarSmallSmall);
        ivAvatarSmallSmall = itemView.findViewById(R.id.ivAvatarSmallSmall);
        carAvtSmall = itemView.findViewById(R.id.car_avt_small);
        img_AvtSmall = itemView.findViewById(R.id.img_avt_small);
        carActive = itemView.findViewById(R.id.carActive);
        carReact = itemView.findViewById(R.id.carReact);
        lnReact = itemView.findViewById(R.id.lnReact);
        ivReact = itemView.findViewById(R.id.ivReact);
        backMess = itemView.findViewById(R.id.back_mess);

    }
}
