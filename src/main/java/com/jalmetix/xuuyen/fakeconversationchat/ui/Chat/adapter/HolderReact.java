/*
 * Keeps the container and image of one reaction row, both found once when the holder is built, so
 * that an adapter can rebind them cheaply.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderReact extends RecyclerView.ViewHolder{
    public LinearLayout lnReact;
    public ImageView imgReac;
    public HolderReact(@NonNull View itemView) {
        super(itemView);
        // Uses the id lnReact_r, not the lnReact id that the message holders use, so the layout
        // must declare that id.
        lnReact=itemView.findViewById(R.id.lnReact_r);
        imgReac=itemView.findViewById(R.id.ivReact);
    }
}
