/*
 * Fills a RecyclerView with a list of conversations. Each entry shows as a friend row, except the
 * entry named "create room root", which shows as a video-call creation tile. getItemViewType picks
 * the type from the name, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the holder in dark or light colours. Tapping a friend opens ChatActivity
 * for that conversation and finishes the hosting activity, so the context must be an Activity.
 * Tapping the tile hands control to the iChat callback.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;

import java.util.List;

public class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Conversation> listFriend;
    /**
     * This callback is only invoked from the tile row's click handler.
     */
    iChat iChat;
    /**
     * The theme is fixed at construction and selects black or white colours for every bound row.
     */
    boolean isDark;

    public ActiveAdapter(Context context, List<Conversation> listFriend, iChat iChat, boolean isDark) {
        this.context = context;
        this.listFriend = listFriend;
        this.iChat = iChat;
        this.isDark = isDark;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view1 = null;
        // Type codes come from getItemViewType. Type 1 builds a friend row whose views are found
        // with findViewById, and type 2 builds the tile, whose views are bound through
        // ButterKnife.
        switch (viewType) {

            case 1:
                view1 = inflater.inflate(R.layout.item_friendsactive, parent, false);
                return new RecyHoder(view1);
            case 2:
                view1 = inflater.inflate(R.layout.item_create_video_call, parent, false);
                return new RecyHolderRoom(view1);

            default:
                break;
        }
        // This is reached only for a type other than 1 or 2, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Conversation item = listFriend.get(position);
        if (item != null) {
            switch (getItemViewType(position)) {
                case 1:
                    // đây là item view active bth
                    RecyHoder hoder = (RecyHoder) holder;
                    // Both branches set every coloured property, so a recycled holder never keeps
                    // the other theme's colours.
                    if (isDark) {
                        hoder.carActive.setCardBackgroundColor(ContextCompat.getColor(context, R.color.black));
                        hoder.tvFriendName.setTextColor(ContextCompat.getColor(context, R.color.white));
                    } else {
                        hoder.carActive.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        hoder.tvFriendName.setTextColor(ContextCompat.getColor(context, R.color.black));
                    }
                    // An empty avatar string falls back to the bundled default image instead of
                    // loading one.
                    if (!item.getAvatar().isEmpty()) {
                        ImageUtil.showImage(context, item.getAvatar(), hoder.ivAvatar);
                    } else {
                        hoder.ivAvatar.setImageResource(R.drawable.default_avt);
                    }
                    hoder.tvFriendName.setText(item.getName());
                    // The listener captures this row's item, and each rebind replaces it, so a
                    // recycled row opens the conversation it currently shows.
                    hoder.consActive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, ChatActivity.class);
                            // ChatActivity receives the conversation under the "id" extra. The
                            // context is then cast to Activity to start it and close the current
                            // screen.
                            i.putExtra("id", item.getId());
                            ((Activity) context).startActivity(i);
                            ((Activity) context).finish();
                        }
                    });
                    break;

                case 2:
                    //đây là item view để người dùng tạo 1 cuộc gọi video
                    RecyHolderRoom room = (RecyHolderRoom) holder;
                    if (isDark) {
                        room.consParent.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                        // A colour filter tints the tile icon so it contrasts with the black or
                        // white background.
                        room.ivAvatar.setColorFilter(ContextCompat.getColor(context, R.color.white));
                        room.tvFriendName.setTextColor(ContextCompat.getColor(context, R.color.white));
                        room.carAvatar.setCardBackgroundColor(ContextCompat.getColor(context, R.color.graymain_dark));
                    } else {
                        room.consParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        room.ivAvatar.setColorFilter(ContextCompat.getColor(context, R.color.black));
                        room.tvFriendName.setTextColor(ContextCompat.getColor(context, R.color.black));
                        room.carAvatar.setCardBackgroundColor(ContextCompat.getColor(context, R.color.graymain));
                    }
                    // Only the card around the icon responds to taps, not the whole row. The tap
                    // asks iChat to show its people dialog.
                    room.carAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iChat.showPeopleDialog();
                        }
                    });


            }

        }

    }

    @Override
    public int getItemCount() {
        // The tile entry lives in the same list, so it is included in this count.
        return listFriend.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The match is an exact, case-sensitive string comparison. For example, a conversation
        // named "create room root" becomes type 2, while "Create room root" becomes type 1.
        if (listFriend.get(position).getName().equals("create room root")) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Holder for a friend row. Its views are looked up directly when the holder is created.
     */
    public static class RecyHoder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvFriendName;
        ConstraintLayout consActive;
        CardView carActive;

        public RecyHoder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvFriendName = itemView.findViewById(R.id.tvFriendName);
            consActive = itemView.findViewById(R.id.consActive);
            carActive = itemView.findViewById(R.id.carActive);
        }
    }

    /**
     * Holder for the tile row. Its fields are filled by the generated binding class that
     * ButterKnife.bind attaches.
     */
    public static class RecyHolderRoom extends RecyclerView.ViewHolder {
        @BindView(R.id.consParent)
        ConstraintLayout consParent;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvFriendName)
        TextView tvFriendName;
        @BindView(R.id.carAvatar)
        CardView carAvatar;

        public RecyHolderRoom(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
