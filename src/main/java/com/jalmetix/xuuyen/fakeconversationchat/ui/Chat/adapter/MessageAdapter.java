/*
 * Turns a list of Message objects into RecyclerView rows, one per message, with the layout and
 * holder class picked by the message's send type. getItemViewType returns that send type,
 * onCreateViewHolder inflates the layout for it, and onBindViewHolder casts the holder back and
 * fills it from the message and from the adapter-wide light flag, theme string, group flag, active
 * flag and friend avatar path. Every row sends long presses to MessageInterface.editMessage
 * through setOnclick, and call, time, image and voice rows also send taps to the interface. All
 * voice rows share one countdown field, and image rows size themselves from bounds that
 * getImageSize writes into two fields.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.MessageInterface;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Message;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.EmojiUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ThemeUtil;

import java.io.File;
import java.util.List;

/**
 * The holder type is the generic RecyclerView.ViewHolder because more than a dozen holder classes
 * are used. Each bind case casts to the class that onCreateViewHolder built for the same number. A
 * send type must therefore map to the same holder class in both switches, or the cast in
 * onBindViewHolder throws ClassCastException at bind time.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for colors, drawables, the fade animation, DateTime, Glide and ImageUtil. View
     * inflation uses the parent's context instead.
     */
    private final Context mcontext;
    /**
     * The caller's list is stored by reference, not copied. getItemCount, getItemViewType and
     * onBindViewHolder all read it live, so each change the caller makes is seen on the next
     * layout pass, as long as the adapter is notified as RecyclerView requires.
     */
    private final List<Message> listMessage;
    /**
     * friendPathAvt is the avatar path used whenever isGroup is false. It is skipped when equal to
     * the empty string. theme is handed to ThemeUtil and EmojiUtil for tinting, and only
     * changeTheme replaces it after construction.
     */
    String friendPathAvt, theme;
    /**
     * lightTheme picks white or black backgrounds and the matching gray for every row type.
     * isGroup makes rows take avatar paths and sender names from each message instead of
     * friendPathAvt. isActive shows or hides carActive on every holder that has one. None of the
     * three is changed after the constructor.
     */
    boolean lightTheme,isGroup,isActive;
    /**
     * Inflated once and shared. Every avatar slot that fades in starts this same Animation object.
     */
    Animation fadeIn;
    /**
     * Receives every user action from the rows: message editing, call and video-call intents,
     * image viewing and the date-time picker.
     */
    MessageInterface anInterface;
    /**
     * Single timer shared by both voice row types. It is null whenever no voice row is counting
     * down, because both the timer's onFinish and the pause branch set it back to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Written by getImageSize and read right after by the image cases. They hold the bounds of the
     * last file measured, not a value kept per row.
     */
    private int  imageHeight, imageWidth;

    /**
     * Only stores the arguments and inflates fadeIn from R.anim.fade_in. No view is created or
     * bound until RecyclerView asks for one, so all eight values are in place before the first
     * bind.
     */
    public MessageAdapter(Context mcontext, List<Message> listMessage, String friendPathAvt, boolean isActive, MessageInterface anInterface, String theme,boolean isGroup,boolean lightTheme) {
        this.anInterface = anInterface;
        this.mcontext = mcontext;
        this.listMessage = listMessage;
        this.isActive = isActive;
        // No RecyclerView observes the adapter while its constructor runs, so this notification
        // reaches no observer and triggers no bind before the remaining fields are assigned.
        notifyDataSetChanged();
        this.friendPathAvt = friendPathAvt;
        this.theme = theme;
        this.isGroup = isGroup;
        this.lightTheme = lightTheme;
        fadeIn = AnimationUtils.loadAnimation(mcontext, R.anim.fade_in);
    }

    /**
     * Replaces the tint key only for a non-null, non-empty value, so changeTheme(null) or
     * changeTheme("") keeps the current theme. Nothing is redrawn here. Rows already on screen
     * keep their old tint until RecyclerView binds them again, for example after the caller
     * notifies the adapter.
     */
    public void changeTheme(String theme) {
        if (theme != null && !theme.isEmpty()) {
            this.theme = theme;
        }
    }

    /**
     * Maps each send type to a layout and a holder class. Several types share one holder class
     * (HolderMe serves 0 to 3, 40 and 43; HolderCalled serves 11 to 18). onBindViewHolder casts by
     * the same number, so this mapping and the case lists there must agree for every type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent's context gives the row views the RecyclerView's theme.
        // attachToRoot is false because RecyclerView attaches the row itself once the holder is
        // returned.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // The switch runs on the value getItemViewType returned, which is the message's own send
        // type. No range check is made; the number goes straight into the case list.
        switch (viewType) {
            case 0:
                // Types 0 to 3 each have their own sent-text layout but share HolderMe, so the
                // bind code differs only in what it does with the same fields.
                view = layoutInflater.inflate(R.layout.message_send_text_type0, parent, false);
                return new HolderMe(view);
            case 1:
                view = layoutInflater.inflate(R.layout.message_send_text_type1, parent, false);
                return new HolderMe(view);
            case 2:
                view = layoutInflater.inflate(R.layout.message_send_text_type2, parent, false);
                return new HolderMe(view);
            case 3:
                view = layoutInflater.inflate(R.layout.message_send_text_type3, parent, false);
                return new HolderMe(view);
            case 4:
                // Types 4 to 7 are the received-text layouts, all bound through HolderFriend.
                view = layoutInflater.inflate(R.layout.mesage_receive_type0, parent, false);
                return new HolderFriend(view);
            case 5:
                view = layoutInflater.inflate(R.layout.mesage_receive_type1, parent, false);
                return new HolderFriend(view);
            case 6:
                view = layoutInflater.inflate(R.layout.mesage_receive_type2, parent, false);
                return new HolderFriend(view);
            case 7:
                view = layoutInflater.inflate(R.layout.mesage_receive_type3, parent, false);
                return new HolderFriend(view);
            // Types 9 and 10 use the type4 layouts with the two UnSent holder classes, one per
            // side.
            case 9:
                view = layoutInflater.inflate(R.layout.message_send_texr_type4, parent, false);
                return new HolderMeUnSent(view);
            case 10:
                view = layoutInflater.inflate(R.layout.message_receive_type4, parent, false);
                return new HolderFriendUnSent(view);
            // Types 11 to 14 share message_call and 15 to 18 share message_call_me. All eight use
            // HolderCalled, and the bind switch tells them apart by icon, button color, time
            // format and which interface call the tap makes.
            case 11:
            case 12:
            case 13:
            case 14:
                view = layoutInflater.inflate(R.layout.message_call, parent, false);
                return new HolderCalled(view);
            case 15:
            case 16:
            case 17:
            case 18:
                view = layoutInflater.inflate(R.layout.message_call_me, parent, false);
                return new HolderCalled(view);
            // Type 30 is the timestamp row, 31 and 32 the single-emoji rows, and 33 and 34 the
            // image rows for each side.
            case 30:
                view = layoutInflater.inflate(R.layout.message_time, parent, false);
                return new HolderTime(view);
            case 31:
                view = layoutInflater.inflate(R.layout.message_emoji, parent, false);
                return new HolderEmoji(view);
            case 32:
                view = layoutInflater.inflate(R.layout.message_emoji_friend, parent, false);
                return new HolderEmojiFriend(view);
            case 33:
                view = layoutInflater.inflate(R.layout.message_send_img_type0, parent, false);
                return new HolderImgMe(view);
            case 34:
                view = layoutInflater.inflate(R.layout.message_receive_img_type0, parent, false);
                return new HolderImgFriend(view);

            // Types 60 and 61 are the voice rows. Their binds share the countDownTimer field.
            case 60:
                view = layoutInflater.inflate(R.layout.message_send_voice, parent, false);
                return new HolderVoice(view);

            case 61:
                view = layoutInflater.inflate(R.layout.message_receive_voice, parent, false);
                return new HolderVoiceFriend(view);

            // Type 65 inflates the row that plays the auto_rep animation.
            case 65:
                view = layoutInflater.inflate(R.layout.message_reply_animation, parent, false);
                return new HolderAutoReply(view);

            // The group layouts reuse the one-to-one holder classes: 40 and 43 use HolderMe, 44
            // and 47 HolderFriend, 49 and 50 the UnSent holders, 53 and 54 the image holders.
            // Every other type has a single layout used whether or not isGroup is set.
            case 43: // Text Group Me Type3
                view = layoutInflater.inflate(R.layout.message_send_text_type3_group, parent, false);
                return new HolderMe(view);
            case 44: // Text Group Friend Type0
                view = layoutInflater.inflate(R.layout.message_receive_type0_group, parent, false);
                return new HolderFriend(view);
            case 47:
                view = layoutInflater.inflate(R.layout.mesage_receive_type3_group, parent, false);
                return new HolderFriend(view);
            case 49:
                view = layoutInflater.inflate(R.layout.message_send_texr_type4_group, parent, false);
                return new HolderMeUnSent(view);
            case 50:
                view = layoutInflater.inflate(R.layout.message_receive_type4_group, parent, false);
                return new HolderFriendUnSent(view);
            case 53:
                view = layoutInflater.inflate(R.layout.message_send_img_type0_group, parent, false);
                return new HolderImgMe(view);
            case 54:
                view = layoutInflater.inflate(R.layout.message_receive_img_type0_group, parent, false);
                return new HolderImgFriend(view);
            case 40:
                view = layoutInflater.inflate(R.layout.message_send_text_type0_group, parent, false);
                return new HolderMe(view);

            // Reached by any send type not listed above, including 8, 19 to 29 and every group
            // number without a case.
            default:
                return null;
        }
    }
    /**
     * Reads the message at position, then switches on getItemViewType(position), which reads the
     * send type of that same message, so each cast matches the holder created for it. Most cases
     * first color the row for lightTheme, then fill content, the reaction badge, the avatars and
     * the listeners. A null entry skips everything, leaving the holder as its previous bind left
     * it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message recyModel = listMessage.get(position);
        if (recyModel != null) {
            switch (getItemViewType(position)) {
                // Sent text types 0 and 3 and the group types 40 and 43 share this branch. They
                // are the sent text rows that can show a status icon or avatars at position 0.
                // Types 1 and 2 below skip that part.
                case 0:
                    case 3:
                case 43: // Text Group Me Type3
                case 40:

                    HolderMe holderText = (HolderMe) holder;
                    // lightTheme never changes after construction, so every row of this adapter
                    // takes the same branch. Both branches still set all three views, so each bind
                    // fully sets the colors of backMess, carReact and lnReact.
                    if (lightTheme) {
                        holderText.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderText.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderText.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                    } else {
                        holderText.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderText.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderText.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                    }
                    setOnclick(holderText.tvContent, position, recyModel.isReact(), recyModel.getReactName());
                    holderText.tvContent.setText(recyModel.getContentMassage());
                    // The reaction card is VISIBLE only when isReact() is true, with EmojiUtil
                    // choosing its image from getReactName(). Otherwise it is GONE, which takes it
                    // out of the layout and also hides a badge a recycled holder was still
                    // showing.
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderText.ivReact);
                        holderText.carReact.setVisibility(View.VISIBLE);
                    } else holderText.carReact.setVisibility(View.GONE);
                    setOnclick(holderText.tvContent, position, recyModel.isReact(), recyModel.getReactName());

                    // Only the row at adapter position 0 shows the small avatar area. Every other
                    // row hides all four slots in the else branch, which also undoes slots that a
                    // recycled holder had made visible.
                    if (position == 0) {
                        holderText.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        // getProBa() decides what the first slot shows. "3", "2" and "1" each put
                        // a fixed drawable into ivAvatarSmallSmall, give its card the row
                        // background color (white or black) and tint the icon with the theme
                        // through ThemeUtil. Any other string falls to the default branch, which
                        // shows avatar pictures instead.
                        switch (recyModel.getProBa()) {
                            case "3":
                                holderText.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderText.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(holderText.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                holderText.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderText.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(holderText.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "1":
                                holderText.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderText.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(holderText.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            default:
                                // The three cases above tint this same ImageView, so the filter is
                                // cleared before a picture is loaded into it. Without this, a
                                // holder reused from a status row would show the avatar photo
                                // through the theme color.
                                holderText.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    // In a group, getProMot() holds avatar paths joined by "~".
                                    // For "a~b~c" the split gives three entries, so the slots load
                                    // a, b and c and the third case below applies.
                                    String path = recyModel.getProMot();
                                    String[] ss = path.split("~");
                                    // Only 2, 3 or 4 entries are handled. One path or five and
                                    // more match no case and load nothing, so the slots keep
                                    // whatever image and visibility they already had, apart from
                                    // the first card made VISIBLE above.
                                    switch (ss.length) {
                                        case 4:
                                            ImageUtil.showImage(mcontext, ss[0], holderText.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, ss[1], holderText.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, ss[2], holderText.ivAvatarSmallSmall2);
                                            ImageUtil.showImage(mcontext, ss[3], holderText.ivAvatarSmallSmall3);
                                            holderText.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            holderText.carAvatarSmallSmall.startAnimation(fadeIn);
                                            // Each later slot becomes visible when its delayed
                                            // runnable fires, 400 ms after the previous one (0,
                                            // 400, 800, 1200 ms), so the avatars appear one after
                                            // another. Handler() binds to the looper of the
                                            // calling thread, and binding runs on the UI thread,
                                            // so the runnables touch the views on that thread.
                                            new Handler().postDelayed(() -> {
                                                holderText.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                                holderText.carAvatarSmallSmall1.startAnimation(fadeIn);}, 400);
                                            new Handler().postDelayed(() -> {
                                                holderText.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                                holderText.carAvatarSmallSmall2.startAnimation(fadeIn);}, 800);
                                            new Handler().postDelayed(() -> {
                                                holderText.carAvatarSmallSmall3.setVisibility(View.VISIBLE);
                                                holderText.carAvatarSmallSmall3.startAnimation(fadeIn);}, 1200);
                                            break;
                                        // With three paths the fourth slot is INVISIBLE, not GONE,
                                        // so it still takes its place in the layout and the shown
                                        // slots do not shift.
                                        case 3:
                                            ImageUtil.showImage(mcontext, ss[0], holderText.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, ss[1], holderText.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, ss[2], holderText.ivAvatarSmallSmall2);
                                            holderText.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            holderText.carAvatarSmallSmall.startAnimation(fadeIn);
                                            new Handler().postDelayed(() -> {
                                                holderText.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                                holderText.carAvatarSmallSmall1.startAnimation(fadeIn);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                holderText.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                                holderText.carAvatarSmallSmall2.startAnimation(fadeIn);
                                            }, 800);
                                            holderText.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                        // With two paths only the first two slots fade in, 400 ms
                                        // apart, and slots 2 and 3 are hidden. The "" + prefix
                                        // leaves the string unchanged, since split never returns
                                        // null elements.
                                        case 2:
                                            ImageUtil.showImage(mcontext, "" + ss[0], holderText.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, "" + ss[1], holderText.ivAvatarSmallSmall1);
                                            holderText.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            holderText.carAvatarSmallSmall.startAnimation(fadeIn);
                                            new Handler().postDelayed(() -> {
                                                holderText.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                                holderText.carAvatarSmallSmall1.startAnimation(fadeIn);
                                            }, 400);
                                            holderText.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                            holderText.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                    }

                                } else if (!friendPathAvt.equals("")) {
                                    // In a one-to-one chat the first slot loads friendPathAvt.
                                    // When that path is the empty string nothing is loaded, and
                                    // the ImageView keeps the picture it had.
                                    ImageUtil.showImage(mcontext, friendPathAvt, holderText.ivAvatarSmallSmall);
                                }
                                break;
                        }
                    } else {
                        holderText.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        holderText.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        holderText.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        holderText.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }

                    break;
                // Types 1 and 2 share the coloring and reaction handling of type 0, but run no
                // status switch and always hide the first small avatar slot.
                case 1:
                case 2:

                    HolderMe holderTextMe = (HolderMe) holder;
                    if (lightTheme) {
                        holderTextMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderTextMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderTextMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                    } else {
                        holderTextMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderTextMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderTextMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                    }
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderTextMe.ivReact);
                        holderTextMe.carReact.setVisibility(View.VISIBLE);
                    } else holderTextMe.carReact.setVisibility(View.GONE);
                    // Here the long press is registered after the reaction card is set, once per
                    // bind. The captured values are those of this bind.
                    setOnclick(holderTextMe.tvContent, position, recyModel.isReact(), recyModel.getReactName());
                    holderTextMe.tvContent.setText(recyModel.getContentMassage());
                    // Only the first slot is hidden. Slots 1 to 3 keep the visibility that the
                    // layout or an earlier bind gave them.
                    holderTextMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);

                    break;
                // Received text types 4 and 7 and their group variants 44 and 47 share this
                // branch: large avatar, active badge, position-0 avatars and, for some types, the
                // sender name.
                case 4:
                case 7:
                case 44:
                case 47:

                    HolderFriend holderFriend = (HolderFriend) holder;
                    if (lightTheme) {
                        holderFriend.backMess.setBackgroundColor(ContextCompat.getColor(mcontext,R.color.white));
                        // Received rows also set the text color from lightTheme (black on light,
                        // white on dark), while the sent text cases above leave the text color as
                        // the layout defines it.
                        holderFriend.tvContent.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderFriend.backMess.setBackgroundColor(ContextCompat.getColor(mcontext,R.color.black));
                        holderFriend.tvContent.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderFriend.ivReact);
                        holderFriend.carReact.setVisibility(View.VISIBLE);
                    } else holderFriend.carReact.setVisibility(View.GONE);
                    setOnclick(holderFriend.tvContent, position, recyModel.isReact(), recyModel.getReactName());
                    holderFriend.tvContent.setText(recyModel.getContentMassage());
                    // INVISIBLE rather than GONE keeps the badge's space in the layout when
                    // isActive is false.
                    holderFriend.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    // In a group the large avatar comes from the message's own getProHai() path,
                    // so messages in the same list can show different pictures. In a one-to-one
                    // chat it is friendPathAvt, skipped when empty.
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderFriend.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderFriend.img_AvtSmall);
                    }

                    if (position == 0) {
                        holderFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        // Received rows have no getProBa() switch. At position 0 they go straight
                        // to avatar pictures, split from getProMot() in groups as on the sent
                        // side.
                        if (isGroup) {
                            String path = recyModel.getProMot();
                            String[] ss = path.split("~");
                            switch (ss.length) {
                                case 4:
                                    ImageUtil.showImage(mcontext, ss[0], holderFriend.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, ss[1], holderFriend.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, ss[2], holderFriend.ivAvatarSmallSmall2);
                                    ImageUtil.showImage(mcontext, ss[3], holderFriend.ivAvatarSmallSmall3);
                                    holderFriend.carAvatarSmallSmall.startAnimation(fadeIn);
                                    holderFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    new Handler().postDelayed(() -> {
                                        holderFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        holderFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);}, 400);
                                    new Handler().postDelayed(() -> {
                                        holderFriend.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        holderFriend.carAvatarSmallSmall2.setVisibility(View.VISIBLE);}, 800);
                                    new Handler().postDelayed(() -> {
                                        holderFriend.carAvatarSmallSmall3.startAnimation(fadeIn);
                                        holderFriend.carAvatarSmallSmall3.setVisibility(View.VISIBLE);}, 1200);
                                    break;
                                case 3:
                                    ImageUtil.showImage(mcontext, ss[0], holderFriend.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, ss[1], holderFriend.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, ss[2], holderFriend.ivAvatarSmallSmall2);
                                    holderFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    holderFriend.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        holderFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                        holderFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        holderFriend.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                        holderFriend.carAvatarSmallSmall2.startAnimation(fadeIn);
                                    }, 800);
                                    holderFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    ImageUtil.showImage(mcontext, "" + ss[0], holderFriend.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, "" + ss[1], holderFriend.ivAvatarSmallSmall1);
                                    holderFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    holderFriend.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        holderFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                        holderFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                    }, 400);
                                    holderFriend.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                    holderFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        } else if (!friendPathAvt.equals("")) {
                            // Outside a group the first small slot reuses friendPathAvt, the same
                            // picture as the large avatar.
                            ImageUtil.showImage(mcontext, friendPathAvt, holderFriend.ivAvatarSmallSmall);
                        }
                    } else {
                        holderFriend.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        holderFriend.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        holderFriend.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        holderFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }

                    // Only types 4 and 44 fill and show txtFriendName, and only when isGroup is
                    // set. Types 7 and 47 leave the label as it was. A null from getFriendName()
                    // would print as the text "null" through the "" + prefix.
                    if (isGroup && recyModel.getSendType() == 4) {
                        holderFriend.txtFriendName.setText("" + recyModel.getFriendName());
                        holderFriend.txtFriendName.setVisibility(View.VISIBLE);
                    } else if (isGroup && recyModel.getSendType() == 44) {
                        holderFriend.txtFriendName.setText("" + recyModel.getFriendName());
                        holderFriend.txtFriendName.setVisibility(View.VISIBLE);
                    }

                    break;
                // Types 5 and 6 are received text rows without avatar or active badge. In a group
                // only type 5 fills the sender name.
                case 5:
                case 6:

                    HolderFriend holderFriendText = (HolderFriend) holder;
                    if (lightTheme) {
                        holderFriendText.backMess.setBackgroundColor(ContextCompat.getColor(mcontext,R.color.white));
                        holderFriendText.tvContent.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderFriendText.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderFriendText.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderFriendText.backMess.setBackgroundColor(ContextCompat.getColor(mcontext,R.color.black));
                        holderFriendText.tvContent.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderFriendText.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderFriendText.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderFriendText.ivReact);
                        holderFriendText.carReact.setVisibility(View.VISIBLE);
                    } else holderFriendText.carReact.setVisibility(View.GONE);
                    setOnclick(holderFriendText.tvContent, position, recyModel.isReact(), recyModel.getReactName());
                    holderFriendText.tvContent.setText(recyModel.getContentMassage());
                    // The send type is checked even though this branch serves 5 and 6, so a type 6
                    // row in a group leaves txtFriendName untouched.
                    if (isGroup && recyModel.getSendType() == 5) {
                        holderFriendText.txtFriendName.setText("" + recyModel.getFriendName());
                        holderFriendText.txtFriendName.setVisibility(View.VISIBLE);
                    }

                    break;
                // Types 9 and 49 use the UnSent holder for the sent side. The message text is not
                // written here; textView only gets the long-press listener. At position 0 they run
                // the same getProBa() switch as the sent text rows.
                case 9:
                case 49:

                    HolderMeUnSent holderMeUn = (HolderMeUnSent) holder;
                    if (lightTheme) {
                        holderMeUn.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderMeUn.carInCon.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        // Light mode puts unsent_dark on carContent and white on the inner card
                        // carInCon. Dark mode uses graymain_dark and black for the same two cards.
                        holderMeUn.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.unsent_dark));
                        holderMeUn.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderMeUn.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderMeUn.backMess.setBackgroundColor(ContextCompat.getColor(mcontext,R.color.black));
                        holderMeUn.carInCon.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderMeUn.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderMeUn.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderMeUn.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderMeUn.ivReact);
                        holderMeUn.carReact.setVisibility(View.VISIBLE);
                    } else holderMeUn.carReact.setVisibility(View.GONE);
                    setOnclick(holderMeUn.textView, position, recyModel.isReact(), recyModel.getReactName());

                    // Same position-0 rule as the sent text rows: the status icons come first, and
                    // the default branch shows the "~"-separated group avatars or friendPathAvt.
                    if (position == 0) {
                        holderMeUn.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        switch (recyModel.getProBa()) {
                            case "3":
                                holderMeUn.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderMeUn.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(holderMeUn.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                holderMeUn.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderMeUn.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(holderMeUn.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "1":
                                holderMeUn.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderMeUn.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(holderMeUn.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            default:
                                holderMeUn.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    // The split is repeated per holder type because each holder
                                    // class exposes its own four ImageViews and cards.
                                    String path = recyModel.getProMot();
                                    String[] ss = path.split("~");
                                    switch (ss.length) {
                                        case 4:
                                            ImageUtil.showImage(mcontext, ss[0], holderMeUn.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, ss[1], holderMeUn.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, ss[2], holderMeUn.ivAvatarSmallSmall2);
                                            ImageUtil.showImage(mcontext, ss[3], holderMeUn.ivAvatarSmallSmall3);
                                            holderMeUn.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            holderMeUn.carAvatarSmallSmall.startAnimation(fadeIn);
                                            new Handler().postDelayed(() -> {
                                                holderMeUn.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                holderMeUn.carAvatarSmallSmall1.setVisibility(View.VISIBLE);}, 400);
                                            new Handler().postDelayed(() -> {
                                                holderMeUn.carAvatarSmallSmall2.startAnimation(fadeIn);
                                                holderMeUn.carAvatarSmallSmall2.setVisibility(View.VISIBLE);}, 800);
                                            new Handler().postDelayed(() -> {
                                                holderMeUn.carAvatarSmallSmall3.startAnimation(fadeIn);
                                                holderMeUn.carAvatarSmallSmall3.setVisibility(View.VISIBLE);}, 1200);
                                            break;
                                        case 3:
                                            ImageUtil.showImage(mcontext, ss[0], holderMeUn.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, ss[1], holderMeUn.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, ss[2], holderMeUn.ivAvatarSmallSmall2);
                                            holderMeUn.carAvatarSmallSmall.startAnimation(fadeIn);
                                            holderMeUn.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(() -> {
                                                holderMeUn.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                holderMeUn.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                holderMeUn.carAvatarSmallSmall2.startAnimation(fadeIn);
                                                holderMeUn.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                            }, 800);
                                            holderMeUn.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                        case 2:
                                            ImageUtil.showImage(mcontext, "" + ss[0], holderMeUn.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, "" + ss[1], holderMeUn.ivAvatarSmallSmall1);
                                            holderMeUn.carAvatarSmallSmall.startAnimation(fadeIn);
                                            holderMeUn.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(() -> {
                                                holderMeUn.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                holderMeUn.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            holderMeUn.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                            holderMeUn.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                    }

                                } else if (!friendPathAvt.equals("")) {
                                    ImageUtil.showImage(mcontext, friendPathAvt, holderMeUn.ivAvatarSmallSmall);
                                }
                                break;
                        }
                    } else {
                        holderMeUn.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        holderMeUn.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        holderMeUn.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        holderMeUn.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Types 10 and 50 are the received UnSent rows: active badge, large avatar,
                // position-0 avatars and a label with the last word of the sender's name.
                case 10:
                case 50:

                    HolderFriendUnSent holderFriendUn = (HolderFriendUnSent) holder;
                    if (lightTheme) {
                        holderFriendUn.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderFriendUn.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderFriendUn.carInCon.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderFriendUn.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.unsent_dark));
                        holderFriendUn.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderFriendUn.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderFriendUn.backMess.setBackgroundColor(ContextCompat.getColor(mcontext,R.color.black));
                        holderFriendUn.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderFriendUn.carInCon.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderFriendUn.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderFriendUn.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderFriendUn.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    // The badge follows the adapter-wide isActive, not anything in the message.
                    holderFriendUn.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderFriendUn.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderFriendUn.img_AvtSmall);
                    }

                    // Same "~" split and staggered fade as the received text rows, applied to this
                    // holder's four slots.
                    if (position == 0) {
                        holderFriendUn.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            String path = recyModel.getProMot();
                            String[] ss = path.split("~");
                            switch (ss.length) {
                                case 4:
                                    ImageUtil.showImage(mcontext, ss[0], holderFriendUn.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, ss[1], holderFriendUn.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, ss[2], holderFriendUn.ivAvatarSmallSmall2);
                                    ImageUtil.showImage(mcontext, ss[3], holderFriendUn.ivAvatarSmallSmall3);
                                    holderFriendUn.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    holderFriendUn.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        holderFriendUn.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        holderFriendUn.carAvatarSmallSmall1.setVisibility(View.VISIBLE);}, 400);
                                    new Handler().postDelayed(() -> {
                                        holderFriendUn.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        holderFriendUn.carAvatarSmallSmall2.setVisibility(View.VISIBLE);}, 800);
                                    new Handler().postDelayed(() -> {
                                        holderFriendUn.carAvatarSmallSmall3.startAnimation(fadeIn);
                                        holderFriendUn.carAvatarSmallSmall3.setVisibility(View.VISIBLE);}, 1200);
                                    break;
                                case 3:
                                    ImageUtil.showImage(mcontext, ss[0], holderFriendUn.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, ss[1], holderFriendUn.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, ss[2], holderFriendUn.ivAvatarSmallSmall2);
                                    holderFriendUn.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    holderFriendUn.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        holderFriendUn.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        holderFriendUn.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        holderFriendUn.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        holderFriendUn.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                    }, 800);
                                    holderFriendUn.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    ImageUtil.showImage(mcontext, "" + ss[0], holderFriendUn.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, "" + ss[1], holderFriendUn.ivAvatarSmallSmall1);
                                    holderFriendUn.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    holderFriendUn.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        holderFriendUn.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        holderFriendUn.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    holderFriendUn.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                    holderFriendUn.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                            }

                        } else if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, holderFriendUn.ivAvatarSmallSmall);
                        }
                    } else {
                        holderFriendUn.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        holderFriendUn.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        holderFriendUn.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        holderFriendUn.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }

                    // Shows the last space-separated word of getFriendName(): "first middle last"
                    // gives "last", and a single word stays whole. A trailing space does not
                    // produce an empty label, because split drops trailing empty strings, so
                    // "first last " still gives "last".
                    String[] names = recyModel.getFriendName().split(" ");
                    holderFriendUn.txtLastNamFriend.setText("" + names[names.length - 1]);

                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderFriendUn.ivReact);
                        holderFriendUn.carReact.setVisibility(View.VISIBLE);
                    } else holderFriendUn.carReact.setVisibility(View.GONE);

                    // The long press goes on txtContextX. This branch writes no message text into
                    // the holder.
                    setOnclick(holderFriendUn.txtContextX, position, recyModel.isReact(), recyModel.getReactName());
                    break;
                // Type 11 is the call row with the ic_callback icon. Types 11 to 14 have no
                // getProBa() switch; at position 0 they only load the avatar picture into the
                // first slot.
                case 11:
                    HolderCalled holderCalledMe = (HolderCalled) holder;
                    if (lightTheme) {
                        holderCalledMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderCalledMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderCalledMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                        holderCalledMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                        holderCalledMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderCalledMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        // carCall gets btncolor or btncolor_dark from the theme branch. Types 12,
                        // 14, 16 and 18 instead set redDecline on it.
                        holderCalledMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor));
                        holderCalledMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderCalledMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderCalledMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderCalledMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderCalledMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderCalledMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white_dark));
                        holderCalledMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderCalledMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderCalledMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor_dark));
                        holderCalledMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderCalledMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    // The small avatar here is a single slot. No "~" split is done for call rows;
                    // a group uses getProHai() for both the large and the small picture.
                    holderCalledMe.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderCalledMe.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderCalledMe.img_AvtSmall);
                    }

                    if (position == 0) {
                        holderCalledMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, recyModel.getProHai(), holderCalledMe.ivAvatarSmallSmall);
                        } else if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, holderCalledMe.ivAvatarSmallSmall);
                        }
                    } else {
                        holderCalledMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    // The icon drawable is set on every bind, since one HolderCalled can be reused
                    // for any of types 11 to 18 that share its layout.
                    holderCalledMe.imgCall.setImageResource(R.drawable.ic_callback);
                    holderCalledMe.txtTitle.setText("" + recyModel.getContentMassage());
                    // getTime() is split on "-". The first part goes to txtTimeCalled with ", "
                    // appended, and the second goes through DateTime.getTimeOrDate into
                    // txtDayCalled. A stored time without a dash gives a one-element array and
                    // timeParts[1] throws ArrayIndexOutOfBoundsException, so types 11, 13, 15 and
                    // 17 need a dash in their time value.
                    DateTime dateTime = new DateTime(mcontext);
                    String[] timeParts = recyModel.getTime().split("-");
                    holderCalledMe.txtTimeCalled.setText(timeParts[0] + ", ");
                    String day = dateTime.getTimeOrDate(timeParts[1]);
                    holderCalledMe.txtDayCalled.setText("" + day);
                    // A tap on the call-back area asks the interface for a voice call, the group
                    // variant when isGroup is set. The argument is always the fixed string "me".
                    holderCalledMe.lnCallBack.setOnClickListener(view -> {
                        if (isGroup) anInterface.intentToGroupCall("me");
                        else anInterface.intentToCall("me");
                    });

                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderCalledMe.ivReact);
                        holderCalledMe.carReact.setVisibility(View.VISIBLE);
                    } else holderCalledMe.carReact.setVisibility(View.GONE);
                    // The long press is attached to conClick while the tap goes to lnCallBack, so
                    // the two gestures are handled by different views.
                    setOnclick(holderCalledMe.conClick, position, recyModel.isReact(), recyModel.getReactName());
                    break;
                // Types 12 and 16 come from different layouts (message_call and message_call_me)
                // but are bound the same way: ic_callmiss icon and redDecline button.
                case 12:
                case 16:

                    HolderCalled holderMissMe = (HolderCalled) holder;
                    if (lightTheme) {
                        holderMissMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderMissMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderMissMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                        holderMissMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                        holderMissMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderMissMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderMissMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderMissMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderMissMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderMissMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderMissMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderMissMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white_dark));
                        holderMissMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderMissMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderMissMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderMissMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    // Set after the theme branch, so this button stays redDecline in both light
                    // and dark mode.
                    holderMissMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.redDecline));
                    holderMissMe.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderMissMe.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderMissMe.img_AvtSmall);
                    }
                    if (position == 0) {
                        holderMissMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, recyModel.getProHai(), holderMissMe.ivAvatarSmallSmall);
                        } else if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, holderMissMe.ivAvatarSmallSmall);
                        }
                    } else {
                        holderMissMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    holderMissMe.imgCall.setImageResource(R.drawable.ic_callmiss);
                    holderMissMe.txtTitle.setText("" + recyModel.getContentMassage());
                    // These types pass the whole getTime() to getTimeOrDate and never write
                    // txtTimeCalled, so their stored time needs no dash. DateTime is built anew
                    // with mcontext on each bind.
                    dateTime = new DateTime(mcontext);
                    String time = dateTime.getTimeOrDate(recyModel.getTime());
                    holderMissMe.txtDayCalled.setText("" + time);
                    holderMissMe.lnCallBack.setOnClickListener(view -> {
                        if (isGroup) anInterface.intentToGroupCall("me");
                        else anInterface.intentToCall("me");
                    });
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderMissMe.ivReact);
                        holderMissMe.carReact.setVisibility(View.VISIBLE);
                    } else holderMissMe.carReact.setVisibility(View.GONE);
                    setOnclick(holderMissMe.conClick, position, recyModel.isReact(), recyModel.getReactName());
                    break;
                // Type 13 is bound like type 11, with ic_callback_video and the video-call methods
                // of the interface.
                case 13:

                    HolderCalled holderVideoMe = (HolderCalled) holder;
                    if (lightTheme) {
                        holderVideoMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                        holderVideoMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                        holderVideoMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor));
                        holderVideoMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderVideoMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderVideoMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderVideoMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white_dark));
                        holderVideoMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor_dark));
                        holderVideoMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderVideoMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    holderVideoMe.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderVideoMe.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderVideoMe.img_AvtSmall);
                    }

                    if (position == 0) {
                        holderVideoMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, recyModel.getProHai(), holderVideoMe.ivAvatarSmallSmall);
                        } else if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, holderVideoMe.ivAvatarSmallSmall);
                        }
                    } else {
                        holderVideoMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    holderVideoMe.imgCall.setImageResource(R.drawable.ic_callback_video);
                    holderVideoMe.txtTitle.setText("" + recyModel.getContentMassage());
                    dateTime = new DateTime(mcontext);
                    // Same dash split as type 11. For a value "A-B", txtTimeCalled shows "A, " and
                    // txtDayCalled shows getTimeOrDate("B"). Any part after a second dash is
                    // ignored.
                    timeParts = recyModel.getTime().split("-");
                    holderVideoMe.txtTimeCalled.setText(timeParts[0] + ", ");
                    String date = dateTime.getTimeOrDate(timeParts[1]);
                    holderVideoMe.txtDayCalled.setText("" + date);
                    // The tap asks for a video call instead of a voice call, the group variant
                    // when isGroup is set.
                    holderVideoMe.lnCallBack.setOnClickListener(view -> {
                        if (isGroup) anInterface.intentToGroupVideoCall("me");
                        else anInterface.intentToVideoCall("me");
                    });
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderVideoMe.ivReact);
                        holderVideoMe.carReact.setVisibility(View.VISIBLE);
                    } else holderVideoMe.carReact.setVisibility(View.GONE);
                    setOnclick(holderVideoMe.conClick, position, recyModel.isReact(), recyModel.getReactName());
                    break;
                // Types 14 and 18 are the video counterpart of 12 and 16: ic_callmiss_video, the
                // redDecline button, and the whole getTime() passed to getTimeOrDate.
                case 14:
                case 18:

                    HolderCalled holderVideoMissMe = (HolderCalled) holder;
                    if (lightTheme) {
                        holderVideoMissMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoMissMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoMissMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                        holderVideoMissMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                        holderVideoMissMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoMissMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoMissMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderVideoMissMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderVideoMissMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoMissMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoMissMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderVideoMissMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white_dark));
                        holderVideoMissMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoMissMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoMissMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderVideoMissMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    holderVideoMissMe.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderVideoMissMe.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderVideoMissMe.img_AvtSmall);
                    }

                    if (position == 0) {
                        holderVideoMissMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, recyModel.getProHai(), holderVideoMissMe.ivAvatarSmallSmall);
                        } else if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, holderVideoMissMe.ivAvatarSmallSmall);
                        }
                    } else {
                        holderVideoMissMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    // As for types 12 and 16, the red button color is set after the theme branch,
                    // so both themes share it.
                    holderVideoMissMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.redDecline));
                    holderVideoMissMe.imgCall.setImageResource(R.drawable.ic_callmiss_video);
                    holderVideoMissMe.txtTitle.setText("" + recyModel.getContentMassage());
                    dateTime = new DateTime(mcontext);
                    holderVideoMissMe.txtDayCalled.setText("" + dateTime.getTimeOrDate(recyModel.getTime()));
                    holderVideoMissMe.lnCallBack.setOnClickListener(view -> {
                        if (isGroup) anInterface.intentToGroupVideoCall("me");
                        else anInterface.intentToVideoCall("me");
                    });
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderVideoMissMe.ivReact);
                        holderVideoMissMe.carReact.setVisibility(View.VISIBLE);
                    } else holderVideoMissMe.carReact.setVisibility(View.GONE);
                    setOnclick(holderVideoMissMe.conClick, position, recyModel.isReact(), recyModel.getReactName());
                    break;

                // Type 15 comes from message_call_me: ic_callout icon, dash-split time like type
                // 11, and at position 0 the same getProBa() status switch as the sent text rows.
                case 15:

                    HolderCalled holderCallMe = (HolderCalled) holder;
                    if (lightTheme) {
                        holderCallMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderCallMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderCallMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                        holderCallMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                        holderCallMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderCallMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderCallMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor));
                        holderCallMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderCallMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderCallMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderCallMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderCallMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderCallMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white_dark));
                        holderCallMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderCallMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderCallMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor_dark));
                        holderCallMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderCallMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    holderCallMe.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderCallMe.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderCallMe.img_AvtSmall);
                    }

                    // The icon is written before the position-0 block, which may replace the small
                    // slot's image but never touches imgCall.
                    holderCallMe.imgCall.setImageResource(R.drawable.ic_callout);
                    holderCallMe.txtTitle.setText("" + recyModel.getContentMassage());
                    dateTime = new DateTime(mcontext);
                    timeParts = recyModel.getTime().split("-");
                    holderCallMe.txtTimeCalled.setText(timeParts[0] + ", ");
                    holderCallMe.txtDayCalled.setText("" + dateTime.getTimeOrDate(timeParts[1]));
                    holderCallMe.lnCallBack.setOnClickListener(view -> {
                        if (isGroup) anInterface.intentToGroupCall("me");
                        else anInterface.intentToCall("me");
                    });
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderCallMe.ivReact);
                        holderCallMe.carReact.setVisibility(View.VISIBLE);
                    } else holderCallMe.carReact.setVisibility(View.GONE);
                    setOnclick(holderCallMe.conClick, position, recyModel.isReact(), recyModel.getReactName());

                    // Runs after the listeners are set. The default branch loads a single picture,
                    // getProHai() in a group, instead of splitting getProMot() as the text rows
                    // do.
                    if (position == 0) {
                        holderCallMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        switch (recyModel.getProBa()) {
                            case "3":
                                holderCallMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderCallMe.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(holderCallMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                holderCallMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderCallMe.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(holderCallMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "1":
                                holderCallMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderCallMe.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(holderCallMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            default:
                                holderCallMe.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    ImageUtil.showImage(mcontext, recyModel.getProHai(), holderCallMe.ivAvatarSmallSmall);
                                } else if (!friendPathAvt.equals("")) {
                                    ImageUtil.showImage(mcontext, friendPathAvt, holderCallMe.ivAvatarSmallSmall);
                                }
                                break;
                        }
                    } else {
                        holderCallMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }
                    break;

                // Type 17 is the video counterpart of type 15: ic_callout_video icon, dash-split
                // time, video-call methods, and the status switch at position 0.
                case 17:

                    HolderCalled holderVideoSMeCall = (HolderCalled) holder;
                    if (lightTheme) {
                        holderVideoSMeCall.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoSMeCall.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoSMeCall.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                        holderVideoSMeCall.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                        holderVideoSMeCall.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoSMeCall.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoSMeCall.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor));
                        holderVideoSMeCall.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderVideoSMeCall.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderVideoSMeCall.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoSMeCall.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVideoSMeCall.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderVideoSMeCall.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white_dark));
                        holderVideoSMeCall.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoSMeCall.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVideoSMeCall.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor_dark));
                        holderVideoSMeCall.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderVideoSMeCall.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    holderVideoSMeCall.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderVideoSMeCall.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderVideoSMeCall.img_AvtSmall);
                    }

                    holderVideoSMeCall.imgCall.setImageResource(R.drawable.ic_callout_video);
                    holderVideoSMeCall.txtTitle.setText("" + recyModel.getContentMassage());
                    dateTime = new DateTime(mcontext);
                    timeParts = recyModel.getTime().split("-");
                    holderVideoSMeCall.txtTimeCalled.setText(timeParts[0] + ", ");
                    String dd = dateTime.getTimeOrDate(timeParts[1]);
                    holderVideoSMeCall.txtDayCalled.setText("" + dd);
                    // An anonymous listener with the same effect as the lambdas used by the other
                    // call types. It reads isGroup when tapped, not when bound.
                    holderVideoSMeCall.lnCallBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isGroup) anInterface.intentToGroupVideoCall("me");
                            else anInterface.intentToVideoCall("me");
                        }
                    });
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderVideoSMeCall.ivReact);
                        holderVideoSMeCall.carReact.setVisibility(View.VISIBLE);
                    } else holderVideoSMeCall.carReact.setVisibility(View.GONE);
                    setOnclick(holderVideoSMeCall.conClick, position, recyModel.isReact(), recyModel.getReactName());

                    if (position == 0) {
                        holderVideoSMeCall.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        switch (recyModel.getProBa()) {
                            case "3":
                                holderVideoSMeCall.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderVideoSMeCall.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(holderVideoSMeCall.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                holderVideoSMeCall.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderVideoSMeCall.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(holderVideoSMeCall.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "1":
                                holderVideoSMeCall.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderVideoSMeCall.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(holderVideoSMeCall.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            default:
                                holderVideoSMeCall.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    ImageUtil.showImage(mcontext, recyModel.getProHai(), holderVideoSMeCall.ivAvatarSmallSmall);
                                } else if (!friendPathAvt.equals("")) {
                                    ImageUtil.showImage(mcontext, friendPathAvt, holderVideoSMeCall.ivAvatarSmallSmall);
                                }
                                break;
                        }
                    } else {
                        holderVideoSMeCall.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }
                    break;

                // Type 30 is the time divider. Its label is getTimeOrDateMessageShow(getTime()) in
                // upper case, and a tap opens the date-time picker for this row.
                case 30:

                    HolderTime holderTime = (HolderTime) holder;
                    if (lightTheme) {
                        holderTime.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderTime.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    dateTime = new DateTime(mcontext);
                    // DateTime is created per bind. Upper-casing is applied to whatever string
                    // getTimeOrDateMessageShow returns.
                    holderTime.txtTime.setText("" + dateTime.getTimeOrDateMessageShow(recyModel.getTime()).toUpperCase());
                    holderTime.txtTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getDateNumber is called again on each tap, not cached at bind time.
                            // It must return at least five numbers. The second is passed one
                            // higher than returned, the rest unchanged, followed by the language,
                            // false and this row's position.
                            List<Integer> data = new DateTime(mcontext).getDateNumber(recyModel.getTime());
                            String language = PrefManager.getInstance().get("language", String.class);
                            // An empty saved language falls back to "en" before it reaches the
                            // picker.
                            language = language.isEmpty() ? "en" : language;
                            anInterface.showPickDateTimeDialog(data.get(0), data.get(1) + 1, data.get(2), data.get(3), data.get(4), language, false, position);
                        }
                    });
                    // The divider carries no reaction, so its long press passes the fixed values
                    // false and 100 instead of values from the message.
                    setOnclick(holderTime.txtTime, position, false, 100);

                    break;

                // Type 31 is a sent emoji row. getTheme() holds a number that Integer.parseInt
                // turns into an int for EmojiUtil together with the adapter's theme. A non-numeric
                // value throws NumberFormatException during bind.
                case 31:

                    HolderEmoji recyHodelEmoji = (HolderEmoji) holder;
                    if (lightTheme) {
                        recyHodelEmoji.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        recyHodelEmoji.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        recyHodelEmoji.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                    } else {
                        recyHodelEmoji.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        recyHodelEmoji.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        recyHodelEmoji.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                    }
                    // Clears any tint before EmojiUtil draws, so a color filter from an earlier
                    // bind of this holder does not stay unless EmojiUtil sets one again.
                    recyHodelEmoji.ivImage.clearColorFilter();

                    EmojiUtil.setEmojiToImageLike(Integer.parseInt(recyModel.getTheme()), recyHodelEmoji.ivImage, theme);
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),recyHodelEmoji.ivReact);
                        recyHodelEmoji.carReact.setVisibility(View.VISIBLE);
                    } else recyHodelEmoji.carReact.setVisibility(View.GONE);
                    setOnclick(recyHodelEmoji.ivImage, position, recyModel.isReact(), recyModel.getReactName());

                    // At position 0 the getProBa() status switch applies. Its default branch loads
                    // one avatar (getProHai() in a group) instead of the "~" list.
                    if (position == 0) {
                        recyHodelEmoji.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        switch (recyModel.getProBa()) {
                            case "3":
                                recyHodelEmoji.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                recyHodelEmoji.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(recyHodelEmoji.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                recyHodelEmoji.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                recyHodelEmoji.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(recyHodelEmoji.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "1":
                                recyHodelEmoji.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                recyHodelEmoji.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(recyHodelEmoji.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            default:
                                recyHodelEmoji.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    ImageUtil.showImage(mcontext, recyModel.getProHai(), recyHodelEmoji.ivAvatarSmallSmall);
                                } else if (!friendPathAvt.equals("")) {
                                    ImageUtil.showImage(mcontext, friendPathAvt, recyHodelEmoji.ivAvatarSmallSmall);
                                }
                                break;
                        }
                    } else {
                        recyHodelEmoji.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    break;
                // Type 32 is the received emoji row: active badge, large avatar, a position-0
                // avatar without status icons, then the same emoji drawing as type 31.
                case 32:

                    HolderEmojiFriend recyHodelEmojifr = (HolderEmojiFriend) holder;
                    if (lightTheme) {
                        recyHodelEmojifr.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        recyHodelEmojifr.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        recyHodelEmojifr.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        recyHodelEmojifr.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                    } else {
                        recyHodelEmojifr.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        recyHodelEmojifr.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        recyHodelEmojifr.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        recyHodelEmojifr.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                    }
                    recyHodelEmojifr.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), recyHodelEmojifr.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, recyHodelEmojifr.img_AvtSmall);
                    }

                    if (position == 0) {
                        recyHodelEmojifr.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, recyModel.getProHai(), recyHodelEmojifr.ivAvatarSmallSmall);
                        } else if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelEmojifr.ivAvatarSmallSmall);
                        }
                    } else {
                        recyHodelEmojifr.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    // Done after the avatar code, which does not touch ivImage, so the order here
                    // does not change the result.
                    recyHodelEmojifr.ivImage.clearColorFilter();
                    EmojiUtil.setEmojiToImageLike(Integer.parseInt(recyModel.getTheme()), recyHodelEmojifr.ivImage, theme);
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),recyHodelEmojifr.ivReact);
                        recyHodelEmojifr.carReact.setVisibility(View.VISIBLE);
                    } else recyHodelEmojifr.carReact.setVisibility(View.GONE);
                    setOnclick(recyHodelEmojifr.ivImage, position, recyModel.isReact(), recyModel.getReactName());
                    break;
                  // Types 33 and 53 are sent image rows. getTheme() is a file path here, used both
                  // to measure the file and to load it.
                  case 33:
                    case 53:

                    HolderImgMe holderImgMe = (HolderImgMe) holder;
                    if (lightTheme) {
                        holderImgMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderImgMe.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray));
                        holderImgMe.lnShareCamera.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray));
                        holderImgMe.imgShare.setColorFilter(ContextCompat.getColor(mcontext, R.color.black));
                        holderImgMe.imgShareCamera.setColorFilter(ContextCompat.getColor(mcontext, R.color.black));
                        holderImgMe.tvContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderImgMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderImgMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderImgMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderImgMe.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray_dark));
                        holderImgMe.lnShareCamera.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray_dark));
                        holderImgMe.imgShare.setColorFilter(ContextCompat.getColor(mcontext, R.color.white));
                        holderImgMe.imgShareCamera.setColorFilter(ContextCompat.getColor(mcontext, R.color.white));
                        holderImgMe.tvContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderImgMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderImgMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }

                    // When isProNam() is true the two share buttons are hidden and the image is
                    // fixed at 130 by 130 dp. Otherwise the buttons show and the image box is
                    // sized from the file's own width and height.
                    if (recyModel.isProNam()) {
                        holderImgMe.lnShare.setVisibility(View.INVISIBLE);
                        holderImgMe.lnShareCamera.setVisibility(View.INVISIBLE);
                        holderImgMe.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(130, mcontext);
                        holderImgMe.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(130, mcontext);
                    } else {
                        holderImgMe.lnShare.setVisibility(View.VISIBLE);
                        holderImgMe.lnShareCamera.setVisibility(View.VISIBLE);
                        // getImageSize must run right before the comparison because it only
                        // updates the shared imageWidth and imageHeight fields. A 4000 by 3000
                        // file is wider than tall, so width becomes 260 dp and height
                        // WRAP_CONTENT. A 3000 by 4000 file fixes height at 260 dp instead. A
                        // square file, or one BitmapFactory cannot read (both bounds -1), gets 260
                        // by 260 dp.
                        getImageSize(recyModel.getTheme());
                        if (imageWidth > imageHeight) {
                            holderImgMe.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(260, mcontext);
                            holderImgMe.imgView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else if (imageWidth < imageHeight) {
                            holderImgMe.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(260, mcontext);
                            holderImgMe.imgView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            holderImgMe.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(260, mcontext);
                            holderImgMe.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(260, mcontext);
                        }
                    }
                    // With adjustViewBounds the WRAP_CONTENT side is taken from the loaded
                    // picture's aspect ratio, so a 260 dp side keeps the proportions of the photo.
                    holderImgMe.imgView.setAdjustViewBounds(true);
                    ImageUtil.showImage(mcontext, recyModel.getTheme(), holderImgMe.imgView);
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderImgMe.ivReact);
                        holderImgMe.carReact.setVisibility(View.VISIBLE);
                    } else holderImgMe.carReact.setVisibility(View.GONE);
                    setOnclick(holderImgMe.imgView, position, recyModel.isReact(), recyModel.getReactName());
                    // The tap opens the viewer with the same path. The long press from setOnclick
                    // is a separate listener on the same view, so both gestures reach the
                    // interface.
                    holderImgMe.imgView.setOnClickListener(view -> anInterface.viewImage(recyModel.getTheme()));

                    // Same status switch as the text rows, written into imgAvtSmallSmall. In a
                    // group the default branch splits getProMot() on "~" exactly as the text rows
                    // do.
                    if (position == 0) {
                        holderImgMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        switch (recyModel.getProBa()) {
                            case "3":
                                holderImgMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderImgMe.imgAvtSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(holderImgMe.imgAvtSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                holderImgMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderImgMe.imgAvtSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(holderImgMe.imgAvtSmallSmall, theme, mcontext);
                                break;
                            case "1":
                                holderImgMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                holderImgMe.imgAvtSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(holderImgMe.imgAvtSmallSmall, theme, mcontext);
                                break;
                            default:
                                holderImgMe.imgAvtSmallSmall.clearColorFilter();

                            if (isGroup) {
                                String path = recyModel.getProMot();
                                String[] ss = path.split("~");
                                switch (ss.length) {
                                    case 4:
                                        ImageUtil.showImage(mcontext, ss[0], holderImgMe.imgAvtSmallSmall);
                                        ImageUtil.showImage(mcontext, ss[1], holderImgMe.imgAvtSmallSmall1);
                                        ImageUtil.showImage(mcontext, ss[2], holderImgMe.imgAvtSmallSmall2);
                                        ImageUtil.showImage(mcontext, ss[3], holderImgMe.imgAvtSmallSmall3);
                                        holderImgMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                        holderImgMe.carAvatarSmallSmall.startAnimation(fadeIn);
                                        new Handler().postDelayed(() -> {
                                            holderImgMe.carAvatarSmallSmall1.startAnimation(fadeIn);
                                            holderImgMe.carAvatarSmallSmall1.setVisibility(View.VISIBLE);}, 400);
                                        new Handler().postDelayed(() -> {
                                            holderImgMe.carAvatarSmallSmall2.startAnimation(fadeIn);
                                            holderImgMe.carAvatarSmallSmall2.setVisibility(View.VISIBLE);}, 800);
                                        new Handler().postDelayed(() -> {
                                            holderImgMe.carAvatarSmallSmall3.startAnimation(fadeIn);
                                            holderImgMe.carAvatarSmallSmall3.setVisibility(View.VISIBLE);}, 1200);
                                        break;
                                    case 3:
                                        ImageUtil.showImage(mcontext, ss[0], holderImgMe.imgAvtSmallSmall);
                                        ImageUtil.showImage(mcontext, ss[1], holderImgMe.imgAvtSmallSmall1);
                                        ImageUtil.showImage(mcontext, ss[2], holderImgMe.imgAvtSmallSmall2);
                                        holderImgMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                        holderImgMe.carAvatarSmallSmall.startAnimation(fadeIn);
                                        new Handler().postDelayed(() -> {
                                            holderImgMe.carAvatarSmallSmall1.startAnimation(fadeIn);
                                            holderImgMe.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                        }, 400);
                                        new Handler().postDelayed(() -> {
                                            holderImgMe.carAvatarSmallSmall2.startAnimation(fadeIn);
                                            holderImgMe.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                        }, 800);
                                        holderImgMe.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                        break;
                                    case 2:
                                        ImageUtil.showImage(mcontext, "" + ss[0], holderImgMe.imgAvtSmallSmall);
                                        ImageUtil.showImage(mcontext, "" + ss[1], holderImgMe.imgAvtSmallSmall1);
                                        holderImgMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                        holderImgMe.carAvatarSmallSmall.startAnimation(fadeIn);
                                        new Handler().postDelayed(() -> {
                                            holderImgMe.carAvatarSmallSmall1.startAnimation(fadeIn);
                                            holderImgMe.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                        }, 400);
                                        holderImgMe.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                        holderImgMe.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                        break;
                                }

                            } else if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, holderImgMe.imgAvtSmallSmall);
                            }
                                break;
                        }
                    } else {
                        holderImgMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        holderImgMe.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        holderImgMe.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        holderImgMe.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }

                    break;
                // Types 34 and 54 are received image rows: active badge, large avatar, position-0
                // avatars, the same sizing rule as sent images and, in groups, the sender name in
                // txt_name.
                case 34:
                    case 54:

                    HolderImgFriend holderImgFriend = (HolderImgFriend) holder;
                    if (lightTheme) {
                        holderImgFriend.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderImgFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderImgFriend.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray));
                        holderImgFriend.lnShareCamera.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray));
                        holderImgFriend.imgShare.setColorFilter(ContextCompat.getColor(mcontext, R.color.black));
                        holderImgFriend.imgShareCamera.setColorFilter(ContextCompat.getColor(mcontext, R.color.black));
                        holderImgFriend.tvContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderImgFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderImgFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderImgFriend.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderImgFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderImgFriend.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray_dark));
                        holderImgFriend.lnShareCamera.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray_dark));
                        holderImgFriend.imgShare.setColorFilter(ContextCompat.getColor(mcontext, R.color.white));
                        holderImgFriend.imgShareCamera.setColorFilter(ContextCompat.getColor(mcontext, R.color.white));
                        holderImgFriend.tvContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderImgFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderImgFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    holderImgFriend.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderImgFriend.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderImgFriend.img_AvtSmall);
                    }

                    // No getProBa() switch on this side. Position 0 goes straight to the
                    // "~"-separated group avatars or to friendPathAvt.
                    if (position == 0) {
                        holderImgFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            String path = recyModel.getProMot();
                            String[] ss = path.split("~");
                            switch (ss.length) {
                                case 4:
                                    ImageUtil.showImage(mcontext, ss[0], holderImgFriend.imgAvtSmallSmall);
                                    ImageUtil.showImage(mcontext, ss[1], holderImgFriend.imgAvtSmallSmall1);
                                    ImageUtil.showImage(mcontext, ss[2], holderImgFriend.imgAvtSmallSmall2);
                                    ImageUtil.showImage(mcontext, ss[3], holderImgFriend.imgAvtSmallSmall3);
                                    holderImgFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    holderImgFriend.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        holderImgFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        holderImgFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);}, 400);
                                    new Handler().postDelayed(() -> {
                                        holderImgFriend.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        holderImgFriend.carAvatarSmallSmall2.setVisibility(View.VISIBLE);}, 800);
                                    new Handler().postDelayed(() -> {
                                        holderImgFriend.carAvatarSmallSmall3.startAnimation(fadeIn);
                                        holderImgFriend.carAvatarSmallSmall3.setVisibility(View.VISIBLE);}, 1200);
                                    break;
                                case 3:
                                    ImageUtil.showImage(mcontext, ss[0], holderImgFriend.imgAvtSmallSmall);
                                    ImageUtil.showImage(mcontext, ss[1], holderImgFriend.imgAvtSmallSmall1);
                                    ImageUtil.showImage(mcontext, ss[2], holderImgFriend.imgAvtSmallSmall2);
                                    holderImgFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    holderImgFriend.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        holderImgFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        holderImgFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        holderImgFriend.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        holderImgFriend.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                    }, 800);
                                    holderImgFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    ImageUtil.showImage(mcontext, "" + ss[0], holderImgFriend.imgAvtSmallSmall);
                                    ImageUtil.showImage(mcontext, "" + ss[1], holderImgFriend.imgAvtSmallSmall1);
                                    holderImgFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    holderImgFriend.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        holderImgFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        holderImgFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    holderImgFriend.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                    holderImgFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                            }

                        } else if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, holderImgFriend.imgAvtSmallSmall);
                        }
                    } else {
                        holderImgFriend.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        holderImgFriend.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        holderImgFriend.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        holderImgFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }

                    // Sizing here comes after the avatar block, but it reads only the message and
                    // the file, so moving it does not change the result.
                    if (recyModel.isProNam()) {
                        holderImgFriend.lnShare.setVisibility(View.INVISIBLE);
                        holderImgFriend.lnShareCamera.setVisibility(View.INVISIBLE);
                        holderImgFriend.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(130, mcontext);
                        holderImgFriend.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(130, mcontext);
                    } else {
                        holderImgFriend.lnShare.setVisibility(View.VISIBLE);
                        holderImgFriend.lnShareCamera.setVisibility(View.VISIBLE);
                        // Same rule as for sent images. The file is measured on every bind because
                        // the two fields keep only the most recent result.
                        getImageSize(recyModel.getTheme());
                        if (imageWidth > imageHeight) {
                            holderImgFriend.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(260, mcontext);
                            holderImgFriend.imgView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else if (imageWidth < imageHeight) {
                            holderImgFriend.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(260, mcontext);
                            holderImgFriend.imgView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            holderImgFriend.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(260, mcontext);
                            holderImgFriend.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(260, mcontext);
                        }

                    }

                    holderImgFriend.imgView.setAdjustViewBounds(true);
                    ImageUtil.showImage(mcontext, recyModel.getTheme(), holderImgFriend.imgView);
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderImgFriend.ivReact);
                        holderImgFriend.carReact.setVisibility(View.VISIBLE);
                    } else holderImgFriend.carReact.setVisibility(View.GONE);
                    setOnclick(holderImgFriend.imgView, position, recyModel.isReact(), recyModel.getReactName());
                    holderImgFriend.imgView.setOnClickListener(view -> anInterface.viewImage(recyModel.getTheme()));

                    // txt_name is filled for every group image row, whether the type is 34 or 54,
                    // and left untouched outside groups.
                    if (isGroup) {
                        holderImgFriend.txt_name.setText("" + recyModel.getFriendName());
                        holderImgFriend.txt_name.setVisibility(View.VISIBLE);
                    }
                    break;

                // Type 60 is the sent voice row. getProBon() gives the length in whole seconds,
                // getTheme() a number choosing the waveform variant, and the tag on imgPlay
                // records play or pause.
                case 60:

                    HolderVoice voiceMe = (HolderVoice) holder;
                    if (lightTheme) {
                        voiceMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        voiceMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        voiceMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        voiceMe.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray));
                        voiceMe.imgShare.setColorFilter(ContextCompat.getColor(mcontext, R.color.black));
                    } else {
                        voiceMe.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        voiceMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        voiceMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        voiceMe.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray_dark));
                        voiceMe.imgShare.setColorFilter(ContextCompat.getColor(mcontext, R.color.white));
                    }

                    // The play icon is tinted white in both themes here, unlike the received voice
                    // row where the tint follows lightTheme.
                    voiceMe.imgPlay.setColorFilter(ContextCompat.getColor(mcontext, R.color.white));
                    // The tag records the play or pause state, because the drawable cannot be
                    // compared directly. It is reset to "play" on every bind, so a recycled holder
                    // never starts in the paused state; a row rebound while it plays stops its
                    // countdown first.
                    if (countDownTimer != null && Integer.valueOf(R.drawable.pau_icon).equals(voiceMe.imgPlay.getTag())) countDownTimer.onFinish();
                    voiceMe.imgPlay.setTag(R.drawable.play_icon_vg_28);

                    // The one-element array lets the timer callbacks change the remaining seconds,
                    // since a captured local must be effectively final. totalTimeRec keeps the
                    // start value for the reset in onFinish.
                    int[] timeReCount = new int[1];
                    timeReCount[0] = recyModel.getProBon();
                    int totalTimeRec = timeReCount[0];
                    // The waveform depends on length and variant. Under 10 s uses the voice1 set,
                    // 10 to 59 s voice2, and 60 s or more voice3. A getTheme() value of 3, 2 or 1
                    // adds the suffix _4, _3 or _2, and any other number uses the plain drawable.
                    // For example, 45 seconds with "2" gives voice2_3.
                    if (timeReCount[0] < 10) {
                        switch (Integer.parseInt(recyModel.getTheme())) {
                            case 3:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice1_4);
                                break;
                            case 2:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice1_3);
                                break;
                            case 1:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice1_2);
                                break;
                            default:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice1);
                                break;
                        }
                    } else if (timeReCount[0] < 60) {
                        switch (Integer.parseInt(recyModel.getTheme())) {
                            case 3:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice2_4);
                                break;
                            case 2:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice2_3);
                                break;
                            case 1:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice2_2);
                                break;
                            default:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice2);
                                break;
                        }
                    } else {
                        switch (Integer.parseInt(recyModel.getTheme())) {
                            case 3:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice3_4);
                                break;
                            case 2:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice3_3);
                                break;
                            case 1:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice3_2);
                                break;
                            default:
                                voiceMe.imgVoiceLine.setImageResource(R.drawable.voice3);
                                break;
                        }
                    }

                    // Shows the full length before any playback. 75 seconds prints as 1:15.
                    voiceMe.txtTime.setText("" + getTxtTime(timeReCount[0]));

                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),voiceMe.ivReact);
                        voiceMe.carReact.setVisibility(View.VISIBLE);
                    } else voiceMe.carReact.setVisibility(View.GONE);

                    // The long press goes on the waveform image, so imgPlay keeps its tap for play
                    // and pause.
                    setOnclick(voiceMe.imgVoiceLine, position, recyModel.isReact(), recyModel.getReactName());

                    voiceMe.imgPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cast assumes the tag is an Integer. That holds because the bind
                            // sets it before the listener exists.
                            if ((int) voiceMe.imgPlay.getTag() == R.drawable.play_icon_vg_28) {
                                voiceMe.imgPlay.setImageResource(R.drawable.pau_icon);
                                voiceMe.imgPlay.setTag(R.drawable.pau_icon);
                                timeReCount[0] = totalTimeRec;
                                // The countDownTimer field is shared by all rows and holds only
                                // the most recently started timer. Starting a row stops and resets
                                // the row that plays, so pausing cancels the row's own timer.
                                if (countDownTimer != null) countDownTimer.onFinish();
                                // Runs for the total seconds times 1000 ms as a long, ticking once
                                // per second. Each tick takes one second off the shown count
                                // through getTxtTime.
                                countDownTimer = new CountDownTimer(timeReCount[0] * 1000L, 1000L) {
                                    public void onTick(long millisUntilFinished) {
                                        timeReCount[0] -= 1;
                                        voiceMe.txtTime.setText("" + getTxtTime(timeReCount[0]));
                                    }

                                    // Restores the full length and the play icon, then stops the
                                    // timer and clears the shared field. Other rows and rebinds
                                    // also call it directly to stop this row, so it calls cancel()
                                    // itself to end further ticks in that case.
                                    public void onFinish() {
                                        voiceMe.txtTime.setText("" + getTxtTime(totalTimeRec));
                                        voiceMe.imgPlay.setImageResource(R.drawable.play_icon_vg_28);
                                        voiceMe.imgPlay.setTag(R.drawable.play_icon_vg_28);
                                        cancel();
                                        // Because onFinish clears the field, the play branch must
                                        // call the old timer's onFinish before assigning the new
                                        // one. The reverse order would null out the timer just
                                        // started.
                                        countDownTimer = null;
                                    }
                                };
                                // Started only after the field holds it, so a later call to
                                // onFinish or cancel from any row reaches this timer.
                                countDownTimer.start();
                            } else {
                                // Pausing cancels without calling onFinish. The play icon returns,
                                // but txtTime keeps the last counted value until the next play or
                                // bind of this row.
                                voiceMe.imgPlay.setImageResource(R.drawable.play_icon_vg_28);
                                voiceMe.imgPlay.setTag(R.drawable.play_icon_vg_28);
                                if (countDownTimer != null)
                                    countDownTimer.cancel();
                                countDownTimer = null;
                            }

                        }
                    });

                    // Same position-0 status switch as the other sent rows. The default branch
                    // loads one avatar, getProHai() in a group, instead of splitting getProMot().
                    if (position == 0) {
                        voiceMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        switch (recyModel.getProBa()) {
                            case "3":
                                voiceMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                voiceMe.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(voiceMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                voiceMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                voiceMe.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(voiceMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "1":
                                voiceMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, lightTheme ? R.color.white : R.color.black));
                                voiceMe.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(voiceMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            default:
                                voiceMe.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    ImageUtil.showImage(mcontext, recyModel.getProHai(), voiceMe.ivAvatarSmallSmall);
                                } else if (!friendPathAvt.equals("")) {
                                    ImageUtil.showImage(mcontext, friendPathAvt, voiceMe.ivAvatarSmallSmall);
                                }
                                break;
                        }
                    } else {
                        voiceMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    break;

                // Type 61 is the received voice row. It uses the same timer logic as type 60 with
                // its own counters, adds themed tints on the play icon, waveform and time text,
                // and shows an avatar at position 0 without status icons.
                case 61:

                    HolderVoiceFriend holderVoiceFriend = (HolderVoiceFriend) holder;
                    if (lightTheme) {
                        holderVoiceFriend.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVoiceFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVoiceFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderVoiceFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderVoiceFriend.imgPlay.setColorFilter(ContextCompat.getColor(mcontext, R.color.active_dark));
                        holderVoiceFriend.imgVoiceLine.setColorFilter(ContextCompat.getColor(mcontext, R.color.black));
                        holderVoiceFriend.txtTime.setTextColor(ContextCompat.getColor(mcontext,R.color.black));
                        holderVoiceFriend.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray));
                        holderVoiceFriend.imgShare.setColorFilter(ContextCompat.getColor(mcontext, R.color.black));
                    } else {
                        holderVoiceFriend.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVoiceFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVoiceFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderVoiceFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderVoiceFriend.imgPlay.setColorFilter(ContextCompat.getColor(mcontext, R.color.white));
                        holderVoiceFriend.imgVoiceLine.setColorFilter(ContextCompat.getColor(mcontext, R.color.white));
                        holderVoiceFriend.txtTime.setTextColor(ContextCompat.getColor(mcontext,R.color.white));
                        holderVoiceFriend.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripplegray_dark));
                        holderVoiceFriend.imgShare.setColorFilter(ContextCompat.getColor(mcontext, R.color.white));
                    }
                    holderVoiceFriend.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderVoiceFriend.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderVoiceFriend.img_AvtSmall);
                    }

                    if (position == 0) {
                        holderVoiceFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, recyModel.getProHai(), holderVoiceFriend.ivAvatarSmallSmall);
                        } else if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, holderVoiceFriend.ivAvatarSmallSmall);
                        }
                    } else {
                        holderVoiceFriend.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    // Comparing through Integer.valueOf(...).equals also works for a null tag,
                    // which a newly created holder has on its first bind, where an unboxing cast
                    // would throw.
                    if (countDownTimer != null && Integer.valueOf(R.drawable.pau_icon).equals(holderVoiceFriend.imgPlay.getTag())) countDownTimer.onFinish();
                    holderVoiceFriend.imgPlay.setTag(R.drawable.play_icon_vg_28);

                    // The counter and total are new on each bind, so each listener works on its
                    // own row's count even though the timer field is shared.
                    int[] timeReRecv = new int[1];
                    timeReRecv[0] = recyModel.getProBon();
                    int totalTimeRecv = timeReRecv[0];
                    // Same thresholds (under 10 s, under 60 s, 60 s and more) and the same suffix
                    // rule from getTheme() as the sent voice row.
                    if (timeReRecv[0] < 10) {
                        switch (Integer.parseInt(recyModel.getTheme())) {
                            case 3:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice1_4);
                                break;
                            case 2:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice1_3);
                                break;
                            case 1:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice1_2);
                                break;
                            default:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice1);
                                break;
                        }
                    } else if (timeReRecv[0] < 60) {
                        switch (Integer.parseInt(recyModel.getTheme())) {
                            case 3:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice2_4);
                                break;
                            case 2:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice2_3);
                                break;
                            case 1:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice2_2);
                                break;
                            default:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice2);
                                break;
                        }
                    } else {
                        switch (Integer.parseInt(recyModel.getTheme())) {
                            case 3:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice3_4);
                                break;
                            case 2:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice3_3);
                                break;
                            case 1:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice3_2);
                                break;
                            default:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice3);
                                break;
                        }
                    }

                    // Resets the label to the full length on each bind, since a recycled holder
                    // may still show a partial count from a paused row.
                    holderVoiceFriend.txtTime.setText("" + getTxtTime(timeReRecv[0]));
                    if(recyModel.isReact()) {
                        EmojiUtil.setMessageReact(recyModel.getReactName(),holderVoiceFriend.ivReact);
                        holderVoiceFriend.carReact.setVisibility(View.VISIBLE);
                    } else holderVoiceFriend.carReact.setVisibility(View.GONE);

                    setOnclick(holderVoiceFriend.imgVoiceLine, position, recyModel.isReact(), recyModel.getReactName());

                    holderVoiceFriend.imgPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ((int) holderVoiceFriend.imgPlay.getTag() == R.drawable.play_icon_vg_28) {
                                holderVoiceFriend.imgPlay.setImageResource(R.drawable.pau_icon);
                                holderVoiceFriend.imgPlay.setTag(R.drawable.pau_icon);
                                timeReRecv[0] = totalTimeRecv;
                                // Stops whichever row is counting, which may be a sent voice row,
                                // because both voice types share countDownTimer.
                                if (countDownTimer != null) countDownTimer.onFinish();
                                countDownTimer = new CountDownTimer(timeReRecv[0] * 1000L, 1000L) {
                                    public void onTick(long millisUntilFinished) {
                                        timeReRecv[0] -= 1;
                                        holderVoiceFriend.txtTime.setText("" + getTxtTime(timeReRecv[0]));
                                    }

                                    // Mirrors the sent row's onFinish. Restoring totalTimeRecv
                                    // makes a stopped row read its full length again.
                                    public void onFinish() {
                                        holderVoiceFriend.txtTime.setText("" + getTxtTime(totalTimeRecv));
                                        holderVoiceFriend.imgPlay.setImageResource(R.drawable.play_icon_vg_28);
                                        holderVoiceFriend.imgPlay.setTag(R.drawable.play_icon_vg_28);
                                        cancel();
                                        countDownTimer = null;
                                    }
                                };
                                countDownTimer.start();
                            } else {
                                holderVoiceFriend.imgPlay.setImageResource(R.drawable.play_icon_vg_28);
                                holderVoiceFriend.imgPlay.setTag(R.drawable.play_icon_vg_28);
                                // Only this branch cancels without onFinish, so pausing leaves the
                                // current count on screen.
                                if (countDownTimer != null) countDownTimer.cancel();
                                countDownTimer = null;
                            }

                        }
                    });
                    break;

                // Type 65 shows the animated auto_rep raw resource through Glide. All four small
                // slots are hidden at every position.
                case 65:

                    HolderAutoReply holderAutoReply = (HolderAutoReply) holder;
                    if (lightTheme) {
                        holderAutoReply.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderAutoReply.tvContent.setTextColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderAutoReply.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                        holderAutoReply.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymainAdd));
                        holderAutoReply.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    } else {
                        holderAutoReply.backMess.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderAutoReply.tvContent.setTextColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderAutoReply.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                        holderAutoReply.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain_dark));
                        holderAutoReply.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.black));
                    }
                    // Glide loads the raw resource into imgGif on each bind. With
                    // DiskCacheStrategy.AUTOMATIC, Glide decides what it writes to its disk cache.
                    Glide.with(mcontext).load(R.raw.auto_rep).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holderAutoReply.imgGif);
                    holderAutoReply.carActive.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

                    if (isGroup) {
                        ImageUtil.showImage(mcontext, recyModel.getProHai(), holderAutoReply.img_AvtSmall);
                    } else if (!friendPathAvt.equals("")) {
                        ImageUtil.showImage(mcontext, friendPathAvt, holderAutoReply.img_AvtSmall);
                    }

                    holderAutoReply.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    holderAutoReply.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                    holderAutoReply.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                    holderAutoReply.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);

                    // In a group the sender name is filled and shown. Outside a group the label is
                    // left as the layout defines it.
                    if (isGroup) {
                        holderAutoReply.txtFriendName.setText("" + recyModel.getFriendName());
                        holderAutoReply.txtFriendName.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Attaches a long-press handler that opens message editing with this row's position and
     * reaction state. Returning true consumes the long press, so a click handler on the same view
     * (image viewer, date picker) does not also run when the finger lifts.
     */
    private void setOnclick(View v, int position, boolean reacted, int nameReact) {
        // position and the reaction values are captured when the row is bound. If items move
        // without a rebind, a long press still reports the position and reaction from the last
        // bind.
        v.setOnLongClickListener(v1 -> {
            anInterface.editMessage(position, reacted, nameReact);
            return true;
        });
    }

    /**
     * Formats seconds as m:ss. For 65, second is 5 and minutes 1, so "1:5" is built and the part
     * after the colon is padded to "1:05". For 7, minutes is 0, so "7" becomes "0:07", and 42
     * becomes "0:42". Minutes are taken modulo 60, so whole hours do not appear in the text.
     */
    private String getTxtTime(int totalSeconds) {
        String txtTime;
        long second = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        if (minutes != 0) txtTime = minutes + ":" + second;
        else txtTime = second + "";
        // A string without ":" came from the seconds-only branch. One digit gets "0:0" in front
        // and two digits get "0:".
        if (!txtTime.contains(":")) {
            if (txtTime.length() == 1) txtTime = "0:0" + txtTime;
            else txtTime = "0:" + txtTime;
        } else {
            // With minutes present, only the seconds half is padded. The minutes half is never
            // padded, so 600 seconds gives "10:00" and 70 seconds gives "1:10".
            String[] parts = txtTime.split(":");
            txtTime = parts[0] + ":";
            if (parts[1].length() == 1) txtTime += "0" + parts[1];
            else txtTime += parts[1];
        }
        return txtTime;
    }

    /**
     * Follows the live size of the caller's list, so an empty list shows no rows and never reaches
     * onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return listMessage.size();
    }

    /**
     * Reads only the file's header. inJustDecodeBounds makes decodeFile fill outWidth and
     * outHeight without allocating pixels and return null. For a missing or unreadable file both
     * stay -1, which the image cases then treat like a square.
     */
    private void getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The path is wrapped in File and made absolute, so a relative path resolves against the
        // process's working directory rather than being passed as given.
        BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
        imageHeight = options.outHeight;
        imageWidth = options.outWidth;
    }

    /**
     * The view type is the message's stored send type, so both onCreateViewHolder and
     * onBindViewHolder read the same number for a given position.
     */
    @Override
    public int getItemViewType(int position) {
        return listMessage.get(position).getSendType();
    }

}
