/*
 * Supplies the member list's rows: it inflates one member row per item and fills in its avatar,
 * name and theme colours. It also routes each row's delete tap to `pickerIf.removeMem` with that
 * row's position. Items are read from `memberList` on every bind and count, so the caller's list
 * has to match what the view was last told about.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.Interface.ColorPickerIf;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Kept as the list passed in, not a copy, so the caller's edits show up on the next count or
     * bind.
     */
    List<Member> memberList;
    ColorPickerIf pickerIf;
    /**
     * Fixed when the adapter is built. Changing the theme needs a new adapter.
     */
    boolean darkTheme;
    public MemberAdapter(List<Member> memberList, Context context, ColorPickerIf pickerIf, boolean darkTheme) {
        this.memberList = memberList;
        this.context = context;
        this.pickerIf = pickerIf;
        this.darkTheme = darkTheme;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // `attachToRoot` is false because the `RecyclerView` attaches the row itself.
        View view = inflater.inflate(R.layout.item_group_member, parent, false);
        return new HolderMember(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Member mem = memberList.get(position);
        // The cast holds because `onCreateViewHolder` only ever creates `HolderMember`.
        HolderMember memHolder = (HolderMember) holder;
        // getAvt() must not return null, or isEmpty throws. When it is empty the default avatar
        // is loaded, so a recycled row does not keep the previous member's avatar.
        if (!mem.getAvt().isEmpty()){
            ImageUtil.showImage(context, mem.getAvt(), memHolder.ivAvatar);
        } else {
            ImageUtil.showImage(context, R.drawable.default_avt, memHolder.ivAvatar);
        }
        // The concatenation turns a null name into the text "null" rather than throwing.
        memHolder.tvMemName.setText(mem.getName() + "");
        // Each branch sets both the text colour and the background, so every row shows one colour
        // pair.
        if (darkTheme){
            memHolder.tvMemName.setTextColor(ContextCompat.getColor(context, R.color.white));
            memHolder.consParent.setBackgroundColor(ContextCompat.getColor(context, R.color.graymain_dark));
        }else {
            memHolder.tvMemName.setTextColor(ContextCompat.getColor(context, R.color.black));
            memHolder.consParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        memHolder.ivDelete.setColorFilter(ContextCompat.getColor(context, R.color.rocket_center));
        memHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at this bind. If items move without a rebind,
                // `removeMem` receives the index as it was at that time.
                pickerIf.removeMem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the count reflects the caller's list at each call.
        return memberList.size();
    }
}
