/*
 * Caches the views of one voice message row, found once in the constructor so that an adapter can
 * rebind recycled rows cheaply. It holds the same views as HolderVoice, plus a second avatar card
 * and image pair and the carActive card.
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

public class HolderVoiceFriend extends RecyclerView.ViewHolder {
    /**
     * The pair img_AvtSmall and carAvtSmall is separate from the pair ivAvatarSmallSmall and
     * carAvatarSmallSmall, and each has its own id.
     */
    public ImageView ivAvatarSmallSmall,img_AvtSmall;
    public CardView carAvatarSmallSmall,carReact,carActive,carAvtSmall;
    public LinearLayout lnReact;
    public ConstraintLayout backMess;
    public ImageView ivReact;
    public TextView txtTime;
    public ImageView imgPlay,imgShare,imgVoiceLine;
    public LinearLayout lnShare;
    /**
     * Every id must exist in the inflated layout. A missing id leaves its field null, and the
     * failure shows only when binding code touches that field.
     */
    public HolderVoiceFriend(@NonNull View itemView) {
        super(itemView);
        carAvatarSmallSmall=itemView.findViewById(R.id.carAvatarSmallSmall);
        ivAvatarSmallSmall=itemView.findViewById(R.id.ivAvatarSmallSmall);
        carAvtSmall=itemView.findViewById(R.id.car_avt_small);
        img_AvtSmall=itemView.findViewById(R.id.img_avt_small);
        carActive=itemView.findViewById(R.id.carActive);
        lnReact=itemView.findViewById(R.id.lnReact);
        carReact=itemView.findViewById(R.id.carReact);
        ivReact=itemView.findViewById(R.id.ivReact);
        backMess=itemView.findViewById(R.id.back_mess);
        imgPlay=itemView.findViewById(R.id.img_play);
        txtTime=itemView.findViewById(R.id.tvTime);
        imgVoiceLine=itemView.findViewById(R.id.img_line_voice);
        lnShare=itemView.findViewById(R.id.ln_share);
        imgShare=itemView.findViewById(R.id.img_share);
    }
}
