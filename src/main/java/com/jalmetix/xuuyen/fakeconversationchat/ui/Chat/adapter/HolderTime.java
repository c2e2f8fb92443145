/*
 * Holds the time label and the background layout of a time row, both found once in the constructor
 * so that an adapter can fill them on each bind.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.R;

public class HolderTime extends RecyclerView.ViewHolder{
    public TextView txtTime;
    public ConstraintLayout backMess;
    public HolderTime(@NonNull View itemView) {
        super(itemView);
        // Each field is null if the inflated layout lacks tvTime or back_mess.
        txtTime= itemView.findViewById(R.id.tvTime);
        backMess=itemView.findViewById(R.id.back_mess);
    }
}
