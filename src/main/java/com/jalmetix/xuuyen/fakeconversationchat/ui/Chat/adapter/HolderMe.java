/*
 * Stores the views of a text row with no sender avatar, active marker or name label: the text, a
 * reaction badge, the background layout and four small avatar slots. Each is found once by id in
 * the constructor, so binding code can reuse them.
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

public class HolderMe extends RecyclerView.ViewHolder {

    public CardView carAvatarSmallSmall;
    public CardView carAvatarSmallSmall1;
    public CardView carAvatarSmallSmall2;
    public CardView carAvatarSmallSmall3;
    public CardView carReact;
    public LinearLayout lnReact;
    public ImageView ivReact;
    public TextView tvContent;
    public ImageView ivAvatarSmallSmall;
    public ImageView ivAvatarSmallSmall1;
    public ImageView ivAvatarSmallSmall2;
    public ImageView ivAvatarSmallSmall3;
    public ConstraintLayout backMess;


    /**
     * Its ids are HolderFriend's minus car_avt_small, img_avt_small, carActive and
     * txt_friend_name. A layout built for HolderFriend therefore also fills every field here, and
     * any id missing from a layout leaves its field null rather than failing in this constructor.
     */
    public HolderMe(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tvContent);
        carAvatarSmallSmall = itemView.findViewById(R.id.carAvatarSmallSmall);
        ivAvatarSmallSmall = itemView.findViewById(R.id.ivAvatarSmallSmall);
        carAvatarSmallSmall1 = itemView.findViewById(R.id.carAvatarSmallSmall1);
        ivAvatarSmallSmall1 = itemView.findViewById(R.id.ivAvatarSmallSmall1);
        carAvatarSmallSmall2 = itemView.findViewById(R.id.carAvatarSmallSmall2);
        ivAvatarSmallSmall2 = itemView.findViewById(R.id.ivAvatarSmallSmall2);
        carAvatarSmallSmall3 = itemView.findViewById(R.id.carAvatarSmallSmall3);
        ivAvatarSmallSmall3 = itemView.findViewById(R.id.ivAvatarSmallSmall3);
        carReact = itemView.findViewById(R.id.carReact);
        lnReact = itemView.findViewById(R.id.lnReact);
        ivReact = itemView.findViewById(R.id.ivReact);
        backMess = itemView.findViewById(R.id.back_mess);
    }
}
