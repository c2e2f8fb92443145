/*
 * Keeps an emoji row's image, reaction views, one small-avatar card and background layout, each
 * found once by id, so binding code can reuse them across recycled rows.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderEmoji extends RecyclerView.ViewHolder{
    public CardView carReact;
    public LinearLayout lnReact;
    public ImageView ivReact;
    public CardView carAvatarSmallSmall;
    public ImageView ivAvatarSmallSmall;
    public ConstraintLayout backMess;
    public ImageView ivImage;

    /**
     * Unlike HolderEmojiFriend, it binds no car_avt_small, img_avt_small or carActive, so a layout
     * used with it need not contain them.
     */
    public HolderEmoji(View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.ivImage);
        carAvatarSmallSmall = itemView.findViewById(R.id.carAvatarSmallSmall);
        ivAvatarSmallSmall = itemView.findViewById(R.id.ivAvatarSmallSmall);
        carReact = itemView.findViewById(R.id.carReact);
        lnReact = itemView.findViewById(R.id.lnReact);
        ivReact = itemView.findViewById(R.id.ivReact);
        backMess = itemView.findViewById(R.id.back_mess);

    }
}
