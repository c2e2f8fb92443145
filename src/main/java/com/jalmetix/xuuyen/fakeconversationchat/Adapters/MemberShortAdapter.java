/*
 * Lists group members as tappable rows of avatar and name, and turns a tap into one call on
 * receiveMessageInterface that carries that member's name. The constructor fixes the call kind and
 * its extra arguments. The click listener reads those fields only when the row is tapped, so every
 * row of one adapter instance sends the same kind of item. The member list is kept by reference,
 * not copied, so the caller must notify the adapter after changing it.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.Interface.receiveMessageInterface;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ActiveAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Constant;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;

import java.util.List;

public class MemberShortAdapter extends RecyclerView.Adapter{
    int type,time;
    boolean isStick;
    receiveMessageInterface anInterface;
    Context context;
    List<Member> memberList;

    /**
     * type selects the callback on tap (IMAGECODE image or sticker, EMOJICODE emoji, VOICE_CODE
     * voice, anything else receiveGroup); isStick and time are passed through only for IMAGECODE and
     * VOICE_CODE.
     */
    public MemberShortAdapter(List<Member> memberList,Context context,receiveMessageInterface anInterface, int type,
                              boolean isStick,int time) {
        this.memberList = memberList;
        this.context = context;
        this.anInterface = anInterface;
        this.type = type;
        this.isStick = isStick;
        this.time=time;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored because the adapter defines no other
        // view types.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name_mem,parent,false);
        return new RecyHodelShortMember(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Member member = memberList.get(position);
        RecyHodelShortMember hodel = (RecyHodelShortMember) holder;
        if(member!=null){
            // An empty avatar string skips loading, so the image view keeps whatever it already
            // shows.
            if(!member.getAvt().isEmpty()){
                ImageUtil.showImage(context,member.getAvt(),hodel.imgAvt);
            }
            // Concatenating with an empty string makes a null name appear as the text "null"
            // rather than throwing.
            hodel.txtName.setText(""+member.getName());
            // The listener is replaced on every bind, so a recycled row reports the member now
            // bound to it, not the one it showed before.
            hodel.conClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type that matches none of the three constants falls through to
                    // receiveGroup, which gets only the name.
                    switch (type){
                        case Constant.IMAGECODE: // group image / sticker
                            anInterface.sendGroupImage(member.getName(),isStick);
                            break;
                        case Constant.EMOJICODE: // group emoji
                            anInterface.sendGroupEmoji(member.getName());
                            break;
                        case Constant.VOICE_CODE: // group voice
                            anInterface.senVoiceGroup(member.getName(),time);
                            break;
                        default:
                            anInterface.receiveGroup(member.getName());
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }
    public class RecyHodelShortMember  extends ActiveAdapter.RecyHoder {
        public ImageView imgAvt;
        public TextView txtName;
        public ConstraintLayout conClick;
        /**
         * Looks up the three views once per holder, so each bind only sets data on them.
         */
        public RecyHodelShortMember(@NonNull View itemView) {
            super(itemView);
            imgAvt = itemView.findViewById(R.id.ivMemAvatar);
            txtName = itemView.findViewById(R.id.tvMemName);
            conClick = itemView.findViewById(R.id.con_click);
        }
    }

}
