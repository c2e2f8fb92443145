/*
 * Shows a row of reaction choices and reports the chosen one together with a position fixed at
 * construction. Every item in one adapter reports the same Pos, so each target position needs its
 * own adapter.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.Interface.ReactIf;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter.HolderReact;
import com.jalmetix.xuuyen.fakeconversationchat.utils.EmojiUtil;

import java.util.List;

public class ReactAdapter extends RecyclerView.Adapter{
   List<Integer> listReact;
    Context context;
    int Pos;
    ReactIf reactIf;

    public ReactAdapter(List<Integer> listReact, Context context, int pos, ReactIf reactIf) {
        this.listReact = listReact;
        this.context = context;
        Pos = pos;
        this.reactIf = reactIf;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item inflates item_react into a HolderReact; viewType is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_react,parent,false);
        return new HolderReact(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Integer react = listReact.get(position);
        if(react!=null){
            HolderReact hodel = (HolderReact) holder ;
            // The integer react code goes to EmojiUtil, which sets the image in imgReac; a null
            // entry leaves the holder as it was.
            EmojiUtil.setMessageReact(react, hodel.imgReac);

            hodel.lnReact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pos is the constructor argument, not this item's index; react is the tapped
                    // entry's code.
                    reactIf.setReact(Pos, react);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return listReact.size();
    }
}
