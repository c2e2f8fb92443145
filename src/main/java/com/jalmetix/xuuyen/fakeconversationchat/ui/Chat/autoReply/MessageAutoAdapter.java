/*
 * Shows each auto-reply message as a row with its text, a delete control and, in group mode, a
 * spinner of member names that selects the message's sender. The adapter only reads the list.
 * Deletes and sender changes go out through AutoMessDelete, whose implementer changes the list and
 * notifies this adapter. Colors come from the isDark flag, which is fixed at construction.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.autoReply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.Interface.AutoMessDelete;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.Models.SimpleMessage;
import com.jalmetix.xuuyen.fakeconversationchat.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAutoAdapter extends RecyclerView.Adapter {

    List<SimpleMessage> messageList;
    Context context;
    boolean isGroup;
    boolean isDark;
    AutoMessDelete messDelete;

    /**
     * A single flag is shared by all rows. Each bind clears it and a touch on any spinner sets it,
     * so a selection counts as the user's only after a touch that follows the last bind.
     */
    boolean isSpinnerTouched;

    List<Member> memberList;

    public MessageAutoAdapter(List<SimpleMessage> messageList, List<Member> memberList, Context context, boolean isGroup, boolean isDark, AutoMessDelete messDelete) {
        this.messageList = messageList;
        this.context = context;
        this.isGroup = isGroup;
        this.isDark = isDark;
        this.memberList = memberList;
        this.messDelete = messDelete;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_auto_rep_message, parent, false);
        return new AutoHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SimpleMessage message = messageList.get(position);
        AutoHolder autoHolder = (AutoHolder) holder;

        // Cleared before setSelection below, so that the selection made while binding, and any
        // listener still attached from an earlier bind, is ignored.
        isSpinnerTouched = false;
        if (isDark) {
            autoHolder.conParrent.setBackgroundColor(ContextCompat.getColor(context, R.color.graymain_dark));
            autoHolder.txtMessage.setTextColor(ContextCompat.getColor(context, R.color.white));
            autoHolder.imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.graymain));
            autoHolder.txtBy.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            autoHolder.conParrent.setBackgroundColor(ContextCompat.getColor(context, R.color.graymain));
            autoHolder.txtMessage.setTextColor(ContextCompat.getColor(context, R.color.black));
            autoHolder.imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.berry_start));
            autoHolder.txtBy.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        if (isGroup) {
            autoHolder.lnGroup.setVisibility(View.VISIBLE);
            // Example: members A, B and C with sender B give the entries A, B, C and a selection
            // of 1. If two members share a name, the last match wins. If no name matches, the
            // selection stays 0.
            List<String> arrSpin = new ArrayList<>();
            // senderIndex stays 0 when no member name matches the sender, so the first member is shown.
            int index = 0, senderIndex = 0;
            for (Member m : memberList) {
                arrSpin.add(m.getName());
                if (m.getName().equals(message.getBy()))
                    senderIndex = index;
                index++;

            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, arrSpin);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoHolder.spinMem.setAdapter(dataAdapter);
            autoHolder.spinMem.setSelection(senderIndex);
        } else autoHolder.lnGroup.setVisibility(View.INVISIBLE);

        // Concatenating with an empty string shows a null message as the text null instead of
        // throwing.
        autoHolder.txtMessage.setText("" + message.getMessage());
        autoHolder.lnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the index captured at bind time. It stays correct because the list owner
                // rebinds every row after a delete.
                messDelete.delete(position);
            }
        });

        autoHolder.spinMem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false, so the spinner still handles the touch and opens its list.
                isSpinnerTouched = true;
                return false;
            }
        });

        autoHolder.spinMem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Only react to selections made by the user
                if (!isSpinnerTouched) {
                    return;
                }
                // Reads the chosen name and asks the listener to make it the sender of this row's
                // message.
                String sel = autoHolder.spinMem.getSelectedItem().toString();
                messDelete.edit(position, sel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Caches the views of one auto-reply row. All are found once, and the spinner is prepared
     * before any adapter is set on it.
     */
    static class AutoHolder extends RecyclerView.ViewHolder {
        ConstraintLayout conParrent;
        TextView txtMessage, txtBy;
        Spinner spinMem;
        LinearLayout lnDelete, lnGroup;
        ImageView imgDelete;

        public AutoHolder(@NonNull View itemView) {
            super(itemView);
            conParrent = itemView.findViewById(R.id.consParent);
            txtMessage = itemView.findViewById(R.id.txt_message);
            spinMem = itemView.findViewById(R.id.spin_mem);
            // Reselects the current position without animating, before this holder's spinner has
            // an adapter.
            spinMem.setSelection(spinMem.getSelectedItemPosition(), false);
            lnDelete = itemView.findViewById(R.id.ln_delete);
            imgDelete = itemView.findViewById(R.id.ivDelete);
            lnGroup = itemView.findViewById(R.id.ln_group);
            txtBy = itemView.findViewById(R.id.txt_by);

        }
    }
}
