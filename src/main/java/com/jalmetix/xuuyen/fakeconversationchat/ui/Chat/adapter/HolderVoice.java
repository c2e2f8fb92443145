/*
 * Caches the avatar, reaction, background, playback, time and share views of one voice message
 * row. Each is found once in the constructor, so that recycled rows rebind without new lookups.
 * The same ids appear in HolderVoiceFriend, which adds more avatar views.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderVoice extends RecyclerView.ViewHolder {
    public ImageView ivAvatarSmallSmall;
    public CardView carAvatarSmallSmall,carReact;
    public LinearLayout lnReact;
    public ConstraintLayout backMess;
    public ImageView ivReact;
    public TextView txtTime;
    public ImageView imgPlay,imgShare,imgVoiceLine;
    public LinearLayout lnShare;
    /**
     * This holder has no carActive view and no car_avt_small and img_avt_small pair, so it fits a
     * layout that lacks those ids.
     */
    public HolderVoice(@NonNull View itemView) {
        super(itemView);
        carAvatarSmallSmall=itemView.findViewById(R.id.carAvatarSmallSmall);
        ivAvatarSmallSmall=itemView.findViewById(R.id.ivAvatarSmallSmall);
        lnReact=itemView.findViewById(R.id.lnReact);
        carReact=itemView.findViewById(R.id.carReact);
        ivReact=itemView.findViewById(R.id.ivReact);
        backMess=itemView.findViewById(R.id.back_mess);
        imgPlay=itemView.findViewById(R.id.img_play);
        // The time text comes from tvTime, the same id that HolderTime reads.
        txtTime=itemView.findViewById(R.id.tvTime);
        imgVoiceLine=itemView.findViewById(R.id.img_line_voice);
        lnShare=itemView.findViewById(R.id.ln_share);
        imgShare=itemView.findViewById(R.id.img_share);
    }
}
