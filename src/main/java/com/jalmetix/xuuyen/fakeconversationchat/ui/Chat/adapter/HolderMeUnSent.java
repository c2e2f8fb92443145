/*
 * Caches references to the views of one chat message row, so that a RecyclerView adapter can
 * rebind a recycled row without searching its view tree again. All the lookups run once in the
 * constructor against the inflated item view. The fields are public so that binding code can reach
 * them directly.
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

public class HolderMeUnSent extends RecyclerView.ViewHolder{
    public TextView textView;
    /**
     * Four avatar card and image pairs are kept, the first without a suffix and the others
     * numbered 1 to 3, and each pair is looked up on its own.
     */
    public CardView carAvatarSmallSmall,carAvatarSmallSmall1
            ,carAvatarSmallSmall2,carAvatarSmallSmall3,carReact,carInCon,carContent;
    public ImageView ivAvatarSmallSmall,ivAvatarSmallSmall1,ivAvatarSmallSmall2,ivAvatarSmallSmall3,ivReact;
    public LinearLayout lnReact;
    public ConstraintLayout backMess;
    /**
     * A lookup gives null when the inflated layout has no view with that id, so this holder only
     * fits layouts that declare every id below.
     */
    public HolderMeUnSent(@NonNull View itemView) {
        super(itemView);
        carAvatarSmallSmall=itemView.findViewById(R.id.carAvatarSmallSmall);
        ivAvatarSmallSmall=itemView.findViewById(R.id.ivAvatarSmallSmall);
        carAvatarSmallSmall1=itemView.findViewById(R.id.carAvatarSmallSmall1);
        ivAvatarSmallSmall1=itemView.findViewById(R.id.ivAvatarSmallSmall1);
        carAvatarSmallSmall2=itemView.findViewById(R.id.carAvatarSmallSmall2);
        ivAvatarSmallSmall2=itemView.findViewById(R.id.ivAvatarSmallSmall2);
        carAvatarSmallSmall3=itemView.findViewById(R.id.carAvatarSmallSmall3);
        ivAvatarSmallSmall3=itemView.findViewById(R.id.ivAvatarSmallSmall3);
        // The public field textView holds the view with id tvContent.
        textView=itemView.findViewById(R.id.tvContent);
        lnReact=itemView.findViewById(R.id.lnReact);
        carReact=itemView.findViewById(R.id.carReact);
        ivReact=itemView.findViewById(R.id.ivReact);
        backMess=itemView.findViewById(R.id.back_mess);
        carInCon=itemView.findViewById(R.id.car_in_con);
        carContent=itemView.findViewById(R.id.car_content);
    }
}
