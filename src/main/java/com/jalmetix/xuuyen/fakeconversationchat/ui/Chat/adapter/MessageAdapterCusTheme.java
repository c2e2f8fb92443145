/*
 * Shows a chat transcript in a RecyclerView, one row per Message, with each row's layout picked by
 * the message's send-type code. getItemViewType hands that code to onCreateViewHolder, which
 * inflates a layout and wraps it in a holder class. onBindViewHolder switches on the same code to
 * fill text, status icons, avatar clusters, reaction badges, call cards, images, emoji, voice
 * clips and timestamps. The theme key, the one running voice countdown and the last measured image
 * size are adapter fields, so binds of different rows read and write the same state. Long presses,
 * callback buttons, image taps and timestamp taps go out through the MessageInterface.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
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
 * Extends the adapter with the generic RecyclerView.ViewHolder type so one adapter can return many
 * unrelated holder classes. In return, every bind case has to cast the holder to the class that
 * onCreateViewHolder built for the same code. The cast fails with a ClassCastException if the two
 * switches fall out of step.
 */
public class MessageAdapterCusTheme extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for color and drawable lookups, image loading, DateTime formatting and loading the fade
     * animation. It is kept for as long as the adapter lives.
     */
    private final Context mcontext;
    /**
     * Stored as the caller's own list reference. getItemCount and getItemViewType read it
     * directly, so changes the caller makes to the list reach the screen only after the caller
     * notifies the adapter.
     */
    private final List<Message> listMessage;
    /**
     * When true, friend-side rows show the carActive card. When false they set it INVISIBLE, which
     * keeps its space in the layout. Only the constructor sets it.
     */
    boolean isActive;
    /**
     * One Animation instance, loaded in the constructor and reused by every fade of every small
     * avatar in every row.
     */
    Animation fadeIn;
    /**
     * Receives the actions that leave the list: editMessage on long press, call and video-call
     * intents, viewImage and showPickDateTimeDialog.
     */
    MessageInterface anInterface;
    /**
     * Key passed to ThemeUtil for both the reaction and active-card color id and the tint of
     * status icons. changeTheme replaces it.
     */
    String theme;
    /**
     * Chooses where avatars come from: message.getProHai() and message.getProMot() in a group,
     * friendPathAvt otherwise. It also decides whether friend-name labels are filled in.
     */
    boolean isGroup;
    /**
     * Holds the countdown of the one voice row currently playing, or null when none plays.
     * Starting a clip finishes any timer held here first, so the field tracks at most one row.
     */
    private CountDownTimer countDownTimer;
    /**
     * Avatar path used outside group chats. An empty string skips the image load, so a recycled
     * view keeps whatever avatar it showed before.
     */
    String friendPathAvt;
    /**
     * Scratch values written by getImageSize just before the image cases compare them. They
     * describe only the most recently measured file.
     */
    private int imageWidth,imageHeight;

    /**
     * Stores the collaborators and flags. Only theme has a setter, so isActive, isGroup,
     * friendPathAvt, the list and the interface stay fixed for this adapter's life.
     */
    public MessageAdapterCusTheme(Context mcontext, List<Message> listMessage, String friendPathAvt,boolean isActive, MessageInterface messageInterface,String theme,boolean isGroup) {
        this.anInterface = messageInterface;
        this.mcontext = mcontext;
        this.listMessage = listMessage;
        this.isActive = isActive;
       notifyDataSetChanged();
        this.friendPathAvt = friendPathAvt;
        this.theme = theme;
        this.isGroup = isGroup;
        // Loading the fade animation once here lets every bind share it instead of reading the
        // animation resource for each row.
        fadeIn = AnimationUtils.loadAnimation(mcontext, R.anim.fade_in);
    }

    /**
     * Replaces the theme key used by later binds. A null or empty key is ignored, so theme keeps
     * its last usable value for ThemeUtil.
     */
    public void changeTheme(String theme){
        if (theme==null || theme.isEmpty()){
            return;
        }
        // Nothing is refreshed here. Rows already on screen keep their old colors until they are
        // bound again, and onBindViewHolder reads theme afresh on each bind.
        this.theme = theme;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Takes the inflater from the parent's context, so the inflated views follow the
        // RecyclerView's theme. Inflating with attachToRoot false lets RecyclerView add each view
        // itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // These case labels must stay in step with the codes that onBindViewHolder handles and
        // with what getSendType returns. Codes 0 to 3 are own text rows and 4 to 7 friend text
        // rows, each with its own bubble layout but the same holder class.
        switch (viewType) {
            //Text
            case 0: {
                View view = layoutInflater.inflate(R.layout.message_send_text_type0_2, parent, false);
                return new HolderMe(view);
            }
            case 1: {
                View view = layoutInflater.inflate(R.layout.message_send_text_type1_2, parent, false);
                return new HolderMe(view);

            }
            case 2: {
                View view = layoutInflater.inflate(R.layout.message_send_text_type2_2, parent, false);
                return new HolderMe(view);
            }
            case 3: {
                View view = layoutInflater.inflate(R.layout.message_send_text_type3_2, parent, false);
                return new HolderMe(view);
            }
            // Codes 4 to 7 are the friend-side counterparts of 0 to 3. They inflate the receive
            // layouts and wrap them in HolderFriend, whose extra views (active card, small avatar,
            // name label) are filled in the bind.
            case 4: {
                View view = layoutInflater.inflate(R.layout.message_2_receive_type0, parent, false);
                return new HolderFriend(view);
            }
            case 5: {
                View view = layoutInflater.inflate(R.layout.message_2_receive_type1, parent, false);
                return new HolderFriend(view);
            }
            case 6: {
                View view = layoutInflater.inflate(R.layout.message_2_receive_type2, parent, false);
                return new HolderFriend(view);
            }
            case 7: {
                View view = layoutInflater.inflate(R.layout.message_2_receive_type3, parent, false);
                return new HolderFriend(view);
            }
            // Code 9 is the own-side unsent row and code 10 the friend-side one. Each has its own
            // holder class because those layouts carry carInCon and carContent cards, which the
            // bind paints white and unsent_dark.
            case 9: {
                View view = layoutInflater.inflate(R.layout.message_send_texr_type4_2, parent, false);
                return new HolderMeUnSent(view);
            }
            case 10: {
                View view = layoutInflater.inflate(R.layout.message_receive_type4_2, parent, false);
                return new HolderFriendUnSent(view);
            }
            //Call
            case 11:
            // Codes 11 to 14 share one call layout. The bind tells them apart by icon, card color
            // and which call intent the callback button fires.
            case 12:
            case 13:
            case 14: {
                View view = layoutInflater.inflate(R.layout.message_call_2, parent, false);
                return new HolderCalled(view);
            }
            //CallMe
            case 15:
            // Codes 15 to 18 share the second call layout, also wrapped in HolderCalled. The same
            // bind cases serve 16 with 12 and 18 with 14.
            case 16:
            case 17:
            case 18: {
                View view = layoutInflater.inflate(R.layout.message_call_me_2, parent, false);
                return new HolderCalled(view);
            }
            // Code 30 is a standalone timestamp row with its own HolderTime and no avatars or
            // reactions.
            case 30: {
                View view = layoutInflater.inflate(R.layout.message_time, parent, false);
                return new HolderTime(view);
            }
            // Codes 31 and 32 are the own and friend emoji rows. Their image comes from EmojiUtil
            // rather than from a file.
            case 31: {
                View view = layoutInflater.inflate(R.layout.message_emoji_2, parent, false);
                return new HolderEmoji(view);
            }
            case 32: {
                View view = layoutInflater.inflate(R.layout.message_emoji_friend_2, parent, false);
                return new HolderEmojiFriend(view);
            }
            // Codes 33 and 34 are single-image rows. The bind sizes the ImageView from the file's
            // bounds before loading it.
            case 33: {
                View view = layoutInflater.inflate(R.layout.message_send_img_type0_2, parent, false);
                return new HolderImgMe(view);
            }
            case 34: {
                View view = layoutInflater.inflate(R.layout.message_receive_img_type0_2, parent, false);
                return new HolderImgFriend(view);
            }
            // Codes from 40 up are group variants. Each uses its own layout but the same holder
            // class as its plain counterpart: 40 pairs with 0, 43 with 3, 44 with 4, 47 with 7, 49
            // with 9, 50 with 10, 53 with 33 and 54 with 34.
            case 40: {
                View view = layoutInflater.inflate(R.layout.message_send_text_type0_group_2, parent, false);
                return new HolderMe(view);
            }
            case 43: {
                View view = layoutInflater.inflate(R.layout.message_send_text_type3_group_2, parent, false);
                return new HolderMe(view);
            }
            case 44: {
                View view = layoutInflater.inflate(R.layout.message_receive_type0_group_2, parent, false);
                return new HolderFriend(view);
            }
            case 47: {
                View view = layoutInflater.inflate(R.layout.message_2_receive_type3_group, parent, false);
                return new HolderFriend(view);
            }
            case 49: {
                View view = layoutInflater.inflate(R.layout.message_send_texr_type4_group_2, parent, false);
                return new HolderMeUnSent(view);
            }
            case 50: {
                View view = layoutInflater.inflate(R.layout.message_receive_type4_group_2, parent, false);
                return new HolderFriendUnSent(view);
            }
            case 53: {
                View view = layoutInflater.inflate(R.layout.message_send_img_type0_group_2, parent, false);
                return new HolderImgMe(view);
            }
            case 54: {
                View view = layoutInflater.inflate(R.layout.message_receive_img_type0_group_2, parent, false);
                return new HolderImgFriend(view);
            }
            // Code 60 is the own voice clip and 61 the friend's. Both carry a play button whose
            // countdown runs through the shared countDownTimer field.
            case 60: {
                View view = layoutInflater.inflate(R.layout.message_send_voice_2, parent, false);
                return new HolderVoice(view);
            }
            case 61: {
                View view = layoutInflater.inflate(R.layout.message_receive_voice_2, parent, false);
                return new HolderVoiceFriend(view);
            }
            // Code 65 shows an animated auto-reply bubble loaded with Glide.
            case 65: {
                View view = layoutInflater.inflate(R.layout.message_reply_animation_2, parent, false);
                return new HolderAutoReply(view);
            }

        }


        // Reached only for a send-type code that none of the cases above lists.
        return null;
    }


    /**
     * Looks up the message at the position and resolves the theme color once. It then runs the one
     * case that matches the row's code. Holders are recycled across positions of the same code, so
     * any property a case sets in only one branch keeps its value from the previous message bound
     * into that holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // The message is read by adapter position. The same position is captured in the long-press
        // listener and the date picker callback set below.
        Message message = listMessage.get(position);

        // Yields a color resource id, not a color value. Each use goes through
        // ContextCompat.getColor, so a theme change applies on the next bind without other state.
        int colorTheme = ThemeUtil.getColorBotId(theme);
        // A null message skips the whole switch and leaves the recycled row showing its previous
        // content.
        if (message != null) {
            // Switches on the same code that onCreateViewHolder used, so each cast below matches
            // the holder class created for that code.
            switch (getItemViewType(position)) {
                //Text
                case 1:
                // Own text rows 1 and 2 show the text and reaction but never the small avatar,
                // which stays INVISIBLE so the bubble keeps the same alignment as rows that have
                // one.
                case 2: {
                    HolderMe recyHodelTextTypeHaveLike = (HolderMe) holder;
                    // The reaction badge gets a white inner strip and a card tinted with the theme
                    // color. This runs on every bind because a recycled holder may have been
                    // painted under an earlier theme.
                    recyHodelTextTypeHaveLike.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelTextTypeHaveLike.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    // With a reaction, EmojiUtil puts the icon for getReactName into ivReact and
                    // the badge is shown. Without one the badge is GONE, so it takes no space
                    // under the bubble.
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelTextTypeHaveLike.ivReact);
                        recyHodelTextTypeHaveLike.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelTextTypeHaveLike.carReact.setVisibility(View.GONE);
                    }
                    // The long press reports this position and the message's reaction state to
                    // editMessage, so the editor opens on the right message.
                    setOnclick(recyHodelTextTypeHaveLike.tvContent,position,message.isReact(),message.getReactName());
                    recyHodelTextTypeHaveLike.tvContent.setText(message.getContentMassage());
                    // INVISIBLE rather than GONE keeps the avatar's slot, so these bubbles line up
                    // with the ones that show it.
                    recyHodelTextTypeHaveLike.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    break;
                }

                case 5:
                // Friend text rows 5 and 6 force black text and theme the active and reaction
                // cards. They do not load avatars or set the active card's visibility.
                case 6: {
                    HolderFriend recyHodelTextTypeHaveLikeFriend = (HolderFriend) holder;
                    recyHodelTextTypeHaveLikeFriend.tvContent.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelTextTypeHaveLikeFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    recyHodelTextTypeHaveLikeFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelTextTypeHaveLikeFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelTextTypeHaveLikeFriend.ivReact);
                        recyHodelTextTypeHaveLikeFriend.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelTextTypeHaveLikeFriend.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodelTextTypeHaveLikeFriend.tvContent,position,message.isReact(),message.getReactName());
                    recyHodelTextTypeHaveLikeFriend.tvContent.setText(message.getContentMassage());
                    // The name label is filled in only in a group and only for code 5. Code 6 rows
                    // take no name here.
                    if (isGroup){
                        if (message.getSendType()==5){
                            recyHodelTextTypeHaveLikeFriend.txtFriendName.setText("" + message.getFriendName());
                            recyHodelTextTypeHaveLikeFriend.txtFriendName.setVisibility(View.VISIBLE);
                            recyHodelTextTypeHaveLikeFriend.txtFriendName.setTextColor(ContextCompat.getColor(mcontext, R.color.graymain_dark_minus));
                        }
                    }
                    break;
                }
                case 4:
                case 7:
                case 44:
                // Friend text rows 4, 7, 44 and 47 get the fullest binding: text, reaction, active
                // card, the row avatar, the small avatar cluster at position 0 and, for 4 and 44
                // in a group, the sender's name.
                case 47: {
                    HolderFriend recyHodelTextTypeFriend = (HolderFriend) holder;
                    recyHodelTextTypeFriend.tvContent.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelTextTypeFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    recyHodelTextTypeFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelTextTypeFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelTextTypeFriend.ivReact);
                        recyHodelTextTypeFriend.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelTextTypeFriend.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodelTextTypeFriend.tvContent,position,message.isReact(),message.getReactName());
                    recyHodelTextTypeFriend.tvContent.setText(message.getContentMassage());
                    // The active card follows the adapter-wide isActive flag, not anything on the
                    // message, so every friend row shows the same state.
                    if (isActive) {
                        recyHodelTextTypeFriend.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelTextTypeFriend.carActive.setVisibility(View.INVISIBLE);
                    }
                    // In a group the row avatar comes from the message itself, since senders
                    // differ per message. In a single chat it is the one friendPathAvt for all
                    // rows.
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelTextTypeFriend.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeFriend.img_AvtSmall);
                        }
                    }

                    // Only position 0 shows the small avatar cluster. Any other position hides all
                    // four small cards, which also clears a cluster left visible by a recycled
                    // holder.
                    if (position == 0) {
                        recyHodelTextTypeFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            // getProMot holds several image paths joined by "~". For example
                            // "a~b~c" splits into three paths, fills three small views, fades them
                            // in at 0, 400 and 800 ms and hides the fourth. A value with no "~"
                            // splits to length 1, which matches no case and loads nothing,
                            // although the first card was already made visible.
                            String avtArr[] = message.getProMot().split("~");
                            switch (avtArr.length) {
                                case 4:
                                    ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeFriend.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeFriend.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeFriend.ivAvatarSmallSmall2);
                                    ImageUtil.showImage(mcontext, avtArr[3], recyHodelTextTypeFriend.ivAvatarSmallSmall3);
                                    // The first small avatar fades in at once. The delayed posts
                                    // below bring in the rest 400 ms apart, which gives the
                                    // staggered reveal.
                                    recyHodelTextTypeFriend.carAvatarSmallSmall.startAnimation(fadeIn);
                                    recyHodelTextTypeFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                                    // A new Handler() binds to the looper of the calling thread,
                                    // the main thread for binds. The lambda captures the holder,
                                    // not the position, so if the holder is rebound to another
                                    // message before the delay ends, the fade lands on that row.
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        recyHodelTextTypeFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeFriend.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        recyHodelTextTypeFriend.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                    }, 800);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeFriend.carAvatarSmallSmall3.startAnimation(fadeIn);
                                        recyHodelTextTypeFriend.carAvatarSmallSmall3.setVisibility(View.VISIBLE);
                                    }, 1200);
                                    break;
                                // With three paths the fourth small card is hidden at once. Only
                                // the second and third are scheduled to appear, at 400 and 800 ms.
                                case 3:
                                    ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeFriend.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeFriend.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeFriend.ivAvatarSmallSmall2);
                                    recyHodelTextTypeFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    recyHodelTextTypeFriend.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                        recyHodelTextTypeFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeFriend.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                        recyHodelTextTypeFriend.carAvatarSmallSmall2.startAnimation(fadeIn);
                                    }, 800);
                                    recyHodelTextTypeFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                                // With two paths, cards two and three are hidden and only the
                                // second path is scheduled to fade in after 400 ms.
                                case 2:
                                    ImageUtil.showImage(mcontext, "" + avtArr[0], recyHodelTextTypeFriend.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, "" + avtArr[1], recyHodelTextTypeFriend.ivAvatarSmallSmall1);
                                    recyHodelTextTypeFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    recyHodelTextTypeFriend.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                        recyHodelTextTypeFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                    }, 400);
                                    recyHodelTextTypeFriend.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                    recyHodelTextTypeFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        } else {
                            // Outside a group, position 0 loads friendPathAvt into the first small
                            // view only. The other three small cards keep whatever visibility the
                            // holder last had.
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeFriend.ivAvatarSmallSmall);
                            }
                        }
                    } else {
                        recyHodelTextTypeFriend.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeFriend.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeFriend.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }
                    // Group friend rows with codes 4 and 44 show the sender name in the
                    // graymain_dark_minus color. Codes 7 and 47 leave the label alone.
                    if (isGroup && (message.getSendType() == 4 || message.getSendType() == 44)) {
                        recyHodelTextTypeFriend.txtFriendName.setText("" + message.getFriendName());
                        recyHodelTextTypeFriend.txtFriendName.setVisibility(View.VISIBLE);
                        recyHodelTextTypeFriend.txtFriendName.setTextColor(ContextCompat.getColor(mcontext, R.color.graymain_dark_minus));
                    }
                    break;
                }

                //Text unsent
                case 9: {
                    // Own unsent row 9 paints its inner card white and the content card
                    // unsent_dark, then handles the reaction badge and the position 0 status icon.
                    HolderMeUnSent recyHodelTextTypeHaveLikeMeSent = (HolderMeUnSent) holder;
                    recyHodelTextTypeHaveLikeMeSent.carInCon.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));

                    recyHodelTextTypeHaveLikeMeSent.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.unsent_dark));

                    recyHodelTextTypeHaveLikeMeSent.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelTextTypeHaveLikeMeSent.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelTextTypeHaveLikeMeSent.ivReact);
                        recyHodelTextTypeHaveLikeMeSent.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelTextTypeHaveLikeMeSent.carReact.setVisibility(View.GONE);
                    }
                    // The long press is attached to textView, the view this holder exposes for the
                    // unsent text.
                    setOnclick(recyHodelTextTypeHaveLikeMeSent.textView,position,message.isReact(),message.getReactName());
                    // At position 0 this own-side row shows a status icon or avatar chosen by
                    // getProBa. Other positions hide all four small cards.
                    if (position == 0) {
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        // getProBa is switched on as a String, so it must not be null. "1", "2"
                        // and "3" pick the drawables checkbox_blank_circle_outline, check_circle
                        // and check_circleout, each tinted with the theme. Any other value falls
                        // to the avatar branch.
                        switch (message.getProBa()) {
                            case "1":
                                // The outline icon sits on a white card. The two filled icons use
                                // the translate color, so the card behind them lets the row show
                                // through.
                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                                recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                // ThemeUtil tints the icon from the theme key, so status icons
                                // match the bubble color of the current theme.
                                ThemeUtil.setColorFilterOneImage(recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            case "3":
                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            default:
                                // Clears the tint a previous "1", "2" or "3" bind may have left on
                                // this recycled ImageView, so the avatar photo is not shown in the
                                // theme color.
                                recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    // Same "~" split and staggered fade as the friend rows,
                                    // applied to the own-side small views in the default status
                                    // branch.
                                    String avtArr[] = message.getProMot().split("~");
                                    switch (avtArr.length) {
                                        case 4:
                                            ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall2);
                                            ImageUtil.showImage(mcontext, avtArr[3], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall3);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                            }, 800);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.setVisibility(View.VISIBLE);
                                            }, 1200);
                                            break;
                                        case 3:
                                            ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall2);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                            }, 800);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                        case 2:
                                            ImageUtil.showImage(mcontext, "" + avtArr[0], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, "" + avtArr[1], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall1);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                    }
                                } else {
                                    // A single chat shows friendPathAvt in the first small view
                                    // and skips the load when the path is empty.
                                    if (!friendPathAvt.equals("")) {
                                        ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall);
                                    }
                                }
                                break;
                        }
                    } else {
                        // Rows other than position 0 hide the whole cluster, so a holder that once
                        // sat at position 0 does not carry its avatars elsewhere.
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case 10: {

                    // Friend unsent row 10 combines the unsent card colors with the friend-side
                    // active card, row avatar and position 0 cluster. It also shows the friend's
                    // last name in its own label.
                    HolderFriendUnSent recyHodelTextTypeHaveLikeFriendSent = (HolderFriendUnSent) holder;

                    // The active card is themed before its visibility is set below, so it shows
                    // the current color whenever isActive makes it visible.
                    recyHodelTextTypeHaveLikeFriendSent.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    recyHodelTextTypeHaveLikeFriendSent.carInCon.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));

                    recyHodelTextTypeHaveLikeFriendSent.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.unsent_dark));

                    recyHodelTextTypeHaveLikeFriendSent.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelTextTypeHaveLikeFriendSent.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelTextTypeHaveLikeFriendSent.ivReact);
                        recyHodelTextTypeHaveLikeFriendSent.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelTextTypeHaveLikeFriendSent.carReact.setVisibility(View.GONE);
                    }
                    // The long press goes on txtContextX, the text view of this holder.
                    setOnclick(recyHodelTextTypeHaveLikeFriendSent.txtContextX,position,message.isReact(),message.getReactName());
                    if (isActive) {
                        recyHodelTextTypeHaveLikeFriendSent.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelTextTypeHaveLikeFriendSent.carActive.setVisibility(View.INVISIBLE);
                    }
                    // The row avatar follows the same group or single-chat source as the friend
                    // text rows.
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelTextTypeHaveLikeFriendSent.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeHaveLikeFriendSent.img_AvtSmall);
                        }
                    }

                    // Position 0 handling matches the friend text rows: a "~" split of getProMot
                    // in a group, friendPathAvt otherwise, and all four cards hidden elsewhere.
                    if (position == 0) {
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            // Path lists of length 2, 3 or 4 fill that many small views. Any other
                            // length loads nothing into them.
                            String avtArr[] = message.getProMot().split("~");
                            switch (avtArr.length) {
                                case 4:
                                    ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall2);
                                    ImageUtil.showImage(mcontext, avtArr[3], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall3);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.startAnimation(fadeIn);

                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                    }, 800);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.setVisibility(View.VISIBLE);
                                    }, 1200);


                                    break;
                                case 3:
                                    ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall2);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                    }, 800);

                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    ImageUtil.showImage(mcontext, "" + avtArr[0], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, "" + avtArr[1], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall1);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        } else {
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall);
                            }
                        }
                    } else {
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }
                    // Takes the last space-separated word of the friend name, so "first middle
                    // last" shows "last" and a one-word name shows itself. getFriendName must not
                    // be null, because split is called on it directly.
                    String[] lastNameT = message.getFriendName().split(" ");
                    recyHodelTextTypeHaveLikeFriendSent.txtLastNamFriend.setText("" + lastNameT[lastNameT.length - 1]);
                    break;

                }

                case 49: {
                    // Code 49 is the group variant of 9 and binds the same way, including the
                    // getProBa status branch and the "~" avatar split.
                    HolderMeUnSent recyHodelTextTypeHaveLikeMeSent = (HolderMeUnSent) holder;
                    recyHodelTextTypeHaveLikeMeSent.carInCon.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));

                    recyHodelTextTypeHaveLikeMeSent.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.unsent_dark));

                    recyHodelTextTypeHaveLikeMeSent.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelTextTypeHaveLikeMeSent.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelTextTypeHaveLikeMeSent.ivReact);
                        recyHodelTextTypeHaveLikeMeSent.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelTextTypeHaveLikeMeSent.carReact.setVisibility(View.GONE);
                    }
                    // Long press on the unsent text view, as in case 9.
                    setOnclick(recyHodelTextTypeHaveLikeMeSent.textView,position,message.isReact(),message.getReactName());
                    // Position 0 again decides between the status icon and the avatar cluster, as
                    // in case 9.
                    if (position == 0) {
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        switch (message.getProBa()) {
                            case "1":
                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                                recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            case "3":
                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            default:
                                recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    // Group avatars for the own unsent row come from the message's
                                    // "~" list, as in the other own-side cases.
                                    String avtArr[] = message.getProMot().split("~");
                                    switch (avtArr.length) {
                                        case 4:
                                            ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall2);
                                            ImageUtil.showImage(mcontext, avtArr[3], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall3);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                            }, 800);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.setVisibility(View.VISIBLE);
                                            }, 1200);
                                            break;
                                        case 3:
                                            ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall2);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                            }, 800);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                        case 2:
                                            ImageUtil.showImage(mcontext, "" + avtArr[0], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, "" + avtArr[1], recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall1);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(() -> {
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                            recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                    }
                                } else {
                                    if (!friendPathAvt.equals("")) {
                                        ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeHaveLikeMeSent.ivAvatarSmallSmall);
                                    }
                                }
                                break;
                        }
                    } else {
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeMeSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case 50: {

                    // Code 50 is the group variant of 10, with the same cards, avatar handling and
                    // last-name label.
                    HolderFriendUnSent recyHodelTextTypeHaveLikeFriendSent = (HolderFriendUnSent) holder;

                    recyHodelTextTypeHaveLikeFriendSent.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    recyHodelTextTypeHaveLikeFriendSent.carInCon.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));

                    recyHodelTextTypeHaveLikeFriendSent.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.unsent_dark));

                    recyHodelTextTypeHaveLikeFriendSent.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelTextTypeHaveLikeFriendSent.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelTextTypeHaveLikeFriendSent.ivReact);
                        recyHodelTextTypeHaveLikeFriendSent.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelTextTypeHaveLikeFriendSent.carReact.setVisibility(View.GONE);
                    }
                    // The long press uses txtContextX, as in case 10.
                    setOnclick(recyHodelTextTypeHaveLikeFriendSent.txtContextX,position,message.isReact(),message.getReactName());
                    if (isActive) {
                        recyHodelTextTypeHaveLikeFriendSent.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelTextTypeHaveLikeFriendSent.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelTextTypeHaveLikeFriendSent.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeHaveLikeFriendSent.img_AvtSmall);
                        }
                    }

                    // Same position 0 cluster logic as case 10.
                    if (position == 0) {
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            String avtArr[] = message.getProMot().split("~");
                            switch (avtArr.length) {
                                case 4:
                                    ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall2);
                                    ImageUtil.showImage(mcontext, avtArr[3], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall3);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.startAnimation(fadeIn);

                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                    }, 800);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.setVisibility(View.VISIBLE);
                                    }, 1200);


                                    break;
                                case 3:
                                    ImageUtil.showImage(mcontext, avtArr[0], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, avtArr[1], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall1);
                                    ImageUtil.showImage(mcontext, avtArr[2], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall2);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                    }, 800);

                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    ImageUtil.showImage(mcontext, "" + avtArr[0], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall);
                                    ImageUtil.showImage(mcontext, "" + avtArr[1], recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall1);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.startAnimation(fadeIn);
                                    new Handler().postDelayed(() -> {
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                    recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        } else {
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeHaveLikeFriendSent.ivAvatarSmallSmall);
                            }
                        }
                    } else {
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        recyHodelTextTypeHaveLikeFriendSent.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }
                    // Same last-word extraction as case 10. A name with trailing spaces still
                    // yields its last non-empty word, because split drops trailing empty strings.
                    String[] lastNameT = message.getFriendName().split(" ");
                    recyHodelTextTypeHaveLikeFriendSent.txtLastNamFriend.setText("" + lastNameT[lastNameT.length - 1]);
                    break;

                }
                //Call
                case 11: {
                    // Code 11 is a voice call row with the ic_callback icon and a btncolor call
                    // card. Tapping lnCallBack starts a voice call through the interface.
                    HolderCalled recyHodelCallTypeFollowMe = (HolderCalled) holder;
                    // Call rows restyle every card and text color on each bind, so a recycled
                    // HolderCalled from a missed-call row loses its redDecline card here.
                    recyHodelCallTypeFollowMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    recyHodelCallTypeFollowMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                    recyHodelCallTypeFollowMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                    recyHodelCallTypeFollowMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelCallTypeFollowMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelCallTypeFollowMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor));

                    recyHodelCallTypeFollowMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelCallTypeFollowMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    if (isActive) {
                        recyHodelCallTypeFollowMe.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelCallTypeFollowMe.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelCallTypeFollowMe.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelCallTypeFollowMe.img_AvtSmall);
                        }
                    }
                    // Call rows show one small avatar at position 0, from getProHai in a group or
                    // friendPathAvt otherwise. There is no multi-avatar cluster.
                    if (position == 0) {
                        recyHodelCallTypeFollowMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, message.getProHai(), recyHodelCallTypeFollowMe.ivAvatarSmallSmall);
                        } else {
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, recyHodelCallTypeFollowMe.ivAvatarSmallSmall);
                            }
                        }
                    } else {
                        recyHodelCallTypeFollowMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    recyHodelCallTypeFollowMe.imgCall.setImageResource(R.drawable.ic_callback);
                    recyHodelCallTypeFollowMe.txtTitle.setText("" + message.getContentMassage());
                    // getTime must contain "-" here: the text before it is shown with ", "
                    // appended and the text after it goes to DateTime.getTimeOrDate. For "x-y",
                    // txtTimeCalled reads "x, " and txtDayCalled shows the result for "y". Without
                    // a "-", array[1] throws.
                    String[] array = message.getTime().split("-");
                    recyHodelCallTypeFollowMe.txtTimeCalled.setText(array[0] + ", ");
                    recyHodelCallTypeFollowMe.txtDayCalled.setText("" + new DateTime(mcontext).getTimeOrDate(array[1]));
                    // The callback button passes "me" to intentToGroupCall in a group and to
                    // intentToCall otherwise. The same isGroup rule is used by every call case.
                    recyHodelCallTypeFollowMe.lnCallBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isGroup) {
                                anInterface.intentToGroupCall("me");
                            } else {
                                anInterface.intentToCall("me");
                            }


                        }
                    });


                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelCallTypeFollowMe.ivReact);
                        recyHodelCallTypeFollowMe.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelCallTypeFollowMe.carReact.setVisibility(View.GONE);
                    }
                    // The long press sits on conClick, the row's container, while lnCallBack keeps
                    // its own click handler.
                    setOnclick(recyHodelCallTypeFollowMe.conClick,position,message.isReact(),message.getReactName());
                    break;
                }
                case 12:
                case 16: {
                    // Codes 12 and 16 are missed voice calls: redDecline call card, ic_callmiss
                    // icon, and the whole getTime string passed to getTimeOrDate without
                    // splitting.
                    HolderCalled recyHodelTextTypeNotLike = (HolderCalled) holder;
                    recyHodelTextTypeNotLike.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    recyHodelTextTypeNotLike.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                    recyHodelTextTypeNotLike.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                    recyHodelTextTypeNotLike.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelTextTypeNotLike.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));

                    recyHodelTextTypeNotLike.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelTextTypeNotLike.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    // The red card is set on every bind, which matters when this holder last
                    // showed a code 11 or 15 row with btncolor.
                    recyHodelTextTypeNotLike.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.redDecline));
                    if (isActive) {
                        recyHodelTextTypeNotLike.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelTextTypeNotLike.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelTextTypeNotLike.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeNotLike.img_AvtSmall);
                        }
                    }
                    if (position == 0) {
                        recyHodelTextTypeNotLike.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, message.getProHai(), recyHodelTextTypeNotLike.ivAvatarSmallSmall);
                        } else {
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeNotLike.ivAvatarSmallSmall);
                            }
                        }
                    } else {
                        recyHodelTextTypeNotLike.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }
                    recyHodelTextTypeNotLike.imgCall.setImageResource(R.drawable.ic_callmiss);
                    recyHodelTextTypeNotLike.txtTitle.setText("" + message.getContentMassage());
                    // Unlike the callback rows, txtTimeCalled is not set here, so only the date
                    // view is filled from getTime.
                    recyHodelTextTypeNotLike.txtDayCalled.setText("" + new DateTime(mcontext).getTimeOrDate(message.getTime()));
                    // The missed-call button also starts a voice call, picking the group or single
                    // intent from isGroup.
                    recyHodelTextTypeNotLike.lnCallBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isGroup) {
                                anInterface.intentToGroupCall("me");
                            } else {
                                anInterface.intentToCall("me");
                            }
                        }
                    });

                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelTextTypeNotLike.ivReact);
                        recyHodelTextTypeNotLike.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelTextTypeNotLike.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodelTextTypeNotLike.conClick,position,message.isReact(),message.getReactName());
                    break;
                }
                case 13: {
                    // Code 13 is the video counterpart of 11: ic_callback_video icon, the same "-"
                    // split of getTime, and a button that starts a video call.
                    HolderCalled recyHodelCallTypeFollowMe = (HolderCalled) holder;
                    recyHodelCallTypeFollowMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    recyHodelCallTypeFollowMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                    recyHodelCallTypeFollowMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                    recyHodelCallTypeFollowMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelCallTypeFollowMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelCallTypeFollowMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor));

                    recyHodelCallTypeFollowMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelCallTypeFollowMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));


                    if (isActive) {
                        recyHodelCallTypeFollowMe.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelCallTypeFollowMe.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelCallTypeFollowMe.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelCallTypeFollowMe.img_AvtSmall);
                        }
                    }
                    if (position == 0) {
                        recyHodelCallTypeFollowMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, message.getProHai(), recyHodelCallTypeFollowMe.ivAvatarSmallSmall);
                        } else {
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, recyHodelCallTypeFollowMe.ivAvatarSmallSmall);
                            }
                        }
                    } else {
                        recyHodelCallTypeFollowMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    recyHodelCallTypeFollowMe.imgCall.setImageResource(R.drawable.ic_callback_video);
                    recyHodelCallTypeFollowMe.txtTitle.setText("" + message.getContentMassage());
                    // The same rule as case 11: getTime must hold a "-", with the time text before
                    // it and the date input after it.
                    String[] array = message.getTime().split("-");
                    recyHodelCallTypeFollowMe.txtTimeCalled.setText(array[0] + ", ");
                    recyHodelCallTypeFollowMe.txtDayCalled.setText("" + new DateTime(mcontext).getTimeOrDate(array[1]));
                    // Video rows call intentToGroupVideoCall or intentToVideoCall with "me",
                    // instead of the voice intents.
                    recyHodelCallTypeFollowMe.lnCallBack.setOnClickListener(view -> {
                        if (isGroup) {
                            anInterface.intentToGroupVideoCall("me");
                        } else {
                            anInterface.intentToVideoCall("me");
                        }
                    });
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelCallTypeFollowMe.ivReact);
                        recyHodelCallTypeFollowMe.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelCallTypeFollowMe.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodelCallTypeFollowMe.conClick,position,message.isReact(),message.getReactName());
                    break;
                }
                case 14:
                case 18: {
                    // Codes 14 and 18 are missed video calls: redDecline card, ic_callmiss_video
                    // icon and the whole getTime passed to getTimeOrDate.
                    HolderCalled recyHodelTextTypeNotLike = (HolderCalled) holder;
                    recyHodelTextTypeNotLike.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    recyHodelTextTypeNotLike.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                    recyHodelTextTypeNotLike.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                    recyHodelTextTypeNotLike.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelTextTypeNotLike.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));

                    recyHodelTextTypeNotLike.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelTextTypeNotLike.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    if (isActive) {
                        recyHodelTextTypeNotLike.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelTextTypeNotLike.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelTextTypeNotLike.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeNotLike.img_AvtSmall);
                        }
                    }


                    // As in the other friend-side call rows, position 0 shows one small avatar and
                    // other positions hide it.
                    if (position == 0) {
                        recyHodelTextTypeNotLike.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, message.getProHai(), recyHodelTextTypeNotLike.ivAvatarSmallSmall);
                        } else {
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, recyHodelTextTypeNotLike.ivAvatarSmallSmall);
                            }
                        }
                    } else {
                        recyHodelTextTypeNotLike.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    recyHodelTextTypeNotLike.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.redDecline));
                    recyHodelTextTypeNotLike.imgCall.setImageResource(R.drawable.ic_callmiss_video);
                    recyHodelTextTypeNotLike.txtTitle.setText("" + message.getContentMassage());
                    recyHodelTextTypeNotLike.txtDayCalled.setText("" + new DateTime(mcontext).getTimeOrDate(message.getTime()));
                    // The missed video row's button starts a video call.
                    recyHodelTextTypeNotLike.lnCallBack.setOnClickListener(view -> {
                        if (isGroup) {
                            anInterface.intentToGroupVideoCall("me");
                        } else {
                            anInterface.intentToVideoCall("me");
                        }
                    });
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelTextTypeNotLike.ivReact);
                        recyHodelTextTypeNotLike.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelTextTypeNotLike.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodelTextTypeNotLike.conClick,position,message.isReact(),message.getReactName());
                    break;
                }
                case 15: {
                    // Code 15 is an outgoing voice call with the ic_callout icon. At position 0 it
                    // shows the getProBa status icon the way own text rows do, not a friend
                    // avatar.
                    HolderCalled recyHodelCallTypeFollowMe = (HolderCalled) holder;
                    recyHodelCallTypeFollowMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    recyHodelCallTypeFollowMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                    recyHodelCallTypeFollowMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                    recyHodelCallTypeFollowMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelCallTypeFollowMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));

                    recyHodelCallTypeFollowMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelCallTypeFollowMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    recyHodelCallTypeFollowMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor));
                    if (isActive) {
                        recyHodelCallTypeFollowMe.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelCallTypeFollowMe.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelCallTypeFollowMe.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelCallTypeFollowMe.img_AvtSmall);
                        }
                    }
                    recyHodelCallTypeFollowMe.imgCall.setImageResource(R.drawable.ic_callout);
                    recyHodelCallTypeFollowMe.txtTitle.setText("" + message.getContentMassage());
                    // Same "-" split of getTime as case 11.
                    String[] array = message.getTime().split("-");
                    recyHodelCallTypeFollowMe.txtTimeCalled.setText(array[0] + ", ");
                    recyHodelCallTypeFollowMe.txtDayCalled.setText("" + new DateTime(mcontext).getTimeOrDate(array[1]));
                    recyHodelCallTypeFollowMe.lnCallBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isGroup) {
                                anInterface.intentToGroupCall("me");
                            } else {
                                anInterface.intentToCall("me");
                            }
                        }
                    });
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelCallTypeFollowMe.ivReact);
                        recyHodelCallTypeFollowMe.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelCallTypeFollowMe.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodelCallTypeFollowMe.conClick,position,message.isReact(),message.getReactName());

                    // The status block runs after the listeners here. Only carAvatarSmallSmall is
                    // touched, because call layouts have no further small cards.
                    if (position == 0) {
                        recyHodelCallTypeFollowMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        // "1", "2" and "3" select the outline, filled and outlined check drawables
                        // tinted by theme. The default clears that tint and shows the group or
                        // friend avatar.
                        switch (message.getProBa()) {
                            case "1":
                                // In this case status "1" uses a white card behind the outline
                                // icon.
                                recyHodelCallTypeFollowMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                                recyHodelCallTypeFollowMe.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(recyHodelCallTypeFollowMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                recyHodelCallTypeFollowMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelCallTypeFollowMe.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(recyHodelCallTypeFollowMe.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            case "3":
                                recyHodelCallTypeFollowMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelCallTypeFollowMe.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(recyHodelCallTypeFollowMe.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            default:
                                recyHodelCallTypeFollowMe.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    ImageUtil.showImage(mcontext, message.getProHai(), recyHodelCallTypeFollowMe.ivAvatarSmallSmall);
                                } else {
                                    if (!friendPathAvt.equals("")) {
                                        ImageUtil.showImage(mcontext, friendPathAvt, recyHodelCallTypeFollowMe.ivAvatarSmallSmall);
                                    }
                                }
                                break;
                        }
                    } else {
                        recyHodelCallTypeFollowMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }
                    break;

                }
                case 17: {
                    // Code 17 is the outgoing video call with ic_callout_video and the video
                    // intents. Otherwise it follows case 15.
                    HolderCalled recyHodelCallTypeFollowMe = (HolderCalled) holder;
                    recyHodelCallTypeFollowMe.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    recyHodelCallTypeFollowMe.carContent.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.graymain));
                    recyHodelCallTypeFollowMe.lnCallBack.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_white));
                    recyHodelCallTypeFollowMe.txtTitle.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelCallTypeFollowMe.txtCallBack.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    recyHodelCallTypeFollowMe.carCall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.btncolor));

                    recyHodelCallTypeFollowMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelCallTypeFollowMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    if (isActive) {
                        recyHodelCallTypeFollowMe.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelCallTypeFollowMe.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelCallTypeFollowMe.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelCallTypeFollowMe.img_AvtSmall);
                        }
                    }
                    recyHodelCallTypeFollowMe.imgCall.setImageResource(R.drawable.ic_callout_video);
                    recyHodelCallTypeFollowMe.txtTitle.setText("" + message.getContentMassage());
                    // Same "-" split of getTime as the other callback rows.
                    String[] array = message.getTime().split("-");
                    recyHodelCallTypeFollowMe.txtTimeCalled.setText(array[0] + ", ");
                    recyHodelCallTypeFollowMe.txtDayCalled.setText("" + new DateTime(mcontext).getTimeOrDate(array[1]));
                    recyHodelCallTypeFollowMe.lnCallBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isGroup) {
                                anInterface.intentToGroupVideoCall("me");
                            } else {
                                anInterface.intentToVideoCall("me");
                            }
                        }
                    });
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelCallTypeFollowMe.ivReact);
                        recyHodelCallTypeFollowMe.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelCallTypeFollowMe.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodelCallTypeFollowMe.conClick,position,message.isReact(),message.getReactName());

                    if (position == 0) {
                        recyHodelCallTypeFollowMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        switch (message.getProBa()) {
                            case "1":
                                // Here status "1" puts the outline icon on a translate card, where
                                // case 15 uses white.
                                recyHodelCallTypeFollowMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelCallTypeFollowMe.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(recyHodelCallTypeFollowMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                recyHodelCallTypeFollowMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelCallTypeFollowMe.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(recyHodelCallTypeFollowMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "3":
                                recyHodelCallTypeFollowMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelCallTypeFollowMe.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(recyHodelCallTypeFollowMe.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            default:
                                recyHodelCallTypeFollowMe.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    ImageUtil.showImage(mcontext, message.getProHai(), recyHodelCallTypeFollowMe.ivAvatarSmallSmall);
                                } else {
                                    if (!friendPathAvt.equals("")) {
                                        ImageUtil.showImage(mcontext, friendPathAvt, recyHodelCallTypeFollowMe.ivAvatarSmallSmall);
                                    }
                                }
                                break;
                        }
                    } else {
                        recyHodelCallTypeFollowMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }
                    break;
                }

                //Emoji
                case 31: {
                    // Code 31 is the own emoji row. getTheme is parsed as an int that picks the
                    // emoji, so a non-numeric value throws NumberFormatException.
                    HolderEmoji holderEmoji = (HolderEmoji) holder;
                    holderEmoji.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    holderEmoji.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    // Clears any tint left on the recycled ImageView before EmojiUtil draws the
                    // new emoji with the theme key.
                    holderEmoji.ivImage.clearColorFilter();
                    EmojiUtil.setEmojiToImageLike(Integer.parseInt(message.getTheme()), holderEmoji.ivImage,theme);
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),holderEmoji.ivReact);
                        holderEmoji.carReact.setVisibility(View.VISIBLE);
                    }else{
                        holderEmoji.carReact.setVisibility(View.GONE);
                    }
                    // The long press goes on the emoji image itself, as this row has no text view.
                    setOnclick(holderEmoji.ivImage,position,message.isReact(),message.getReactName());
                    // Position 0 shows the getProBa status icon or, by default, the single avatar.
                    // Emoji rows have no multi-avatar cluster.
                    if (position == 0) {
                        holderEmoji.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        switch (message.getProBa()) {
                            case "1":
                                holderEmoji.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                                holderEmoji.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(holderEmoji.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                holderEmoji.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                holderEmoji.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(holderEmoji.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            case "3":
                                holderEmoji.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                holderEmoji.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(holderEmoji.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            default:
                                holderEmoji.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    ImageUtil.showImage(mcontext, message.getProHai(), holderEmoji.ivAvatarSmallSmall);
                                } else {
                                    if (!friendPathAvt.equals("")) {
                                        ImageUtil.showImage(mcontext, friendPathAvt, holderEmoji.ivAvatarSmallSmall);
                                    }
                                }
                                break;
                        }
                    } else {
                        holderEmoji.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case 32: {
                    // Code 32 is the friend emoji row: active card, row avatar, a single small
                    // avatar at position 0, then the emoji chosen by parsing getTheme as an int.
                    HolderEmojiFriend recyHodelEmoji = (HolderEmojiFriend) holder;
                    recyHodelEmoji.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    recyHodelEmoji.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelEmoji.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    if (isActive) {
                        recyHodelEmoji.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelEmoji.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelEmoji.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelEmoji.img_AvtSmall);
                        }
                    }
                    if (position == 0) {
                        recyHodelEmoji.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, message.getProHai(), recyHodelEmoji.ivAvatarSmallSmall);
                        } else {
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, recyHodelEmoji.ivAvatarSmallSmall);
                            }
                        }
                    } else {
                        recyHodelEmoji.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }
                    // As in case 31, the previous tint is cleared so the new emoji is drawn only
                    // as EmojiUtil sets it.
                    recyHodelEmoji.ivImage.clearColorFilter();
                    EmojiUtil.setEmojiToImageLike(Integer.parseInt(message.getTheme()), recyHodelEmoji.ivImage,theme);
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelEmoji.ivReact);
                        recyHodelEmoji.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelEmoji.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodelEmoji.ivImage,position,message.isReact(),message.getReactName());
                    break;
                }

                case 33:
                case 53: {

                    // Codes 33 and 53 are own image rows. getTheme holds the image file path,
                    // which is used for measuring, loading and the viewer.
                    HolderImgMe recyHodelImgMe = (HolderImgMe) holder;
                    recyHodelImgMe.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_trans_add));
                    recyHodelImgMe.lnShareCamera.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_trans_add));
                    // The share buttons are tinted black and the content card made translate on
                    // every bind, so the image is not framed by a theme color.
                    recyHodelImgMe.imgShare.setColorFilter(ContextCompat.getColor(mcontext,R.color.black));
                    recyHodelImgMe.imgShareCamera.setColorFilter(ContextCompat.getColor(mcontext,R.color.black));
                    recyHodelImgMe.tvContent.setCardBackgroundColor(ContextCompat.getColor(mcontext,R.color.translate));
                    recyHodelImgMe.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelImgMe.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    // When isProNam is true the share buttons are hidden and the image gets a
                    // fixed 130dp square. Otherwise the buttons are shown and the size comes from
                    // the file's bounds.
                    if (message.isProNam() == true) {
                        recyHodelImgMe.lnShare.setVisibility(View.INVISIBLE);
                        recyHodelImgMe.lnShareCamera.setVisibility(View.INVISIBLE);
                        int hd = 130;
                        // convertDpToPixel turns the dp size into pixels for this screen, because
                        // layout params take pixels.
                        recyHodelImgMe.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(hd, mcontext);
                        recyHodelImgMe.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(hd, mcontext);

                    } else {
                        recyHodelImgMe.lnShare.setVisibility(View.VISIBLE);
                        recyHodelImgMe.lnShareCamera.setVisibility(View.VISIBLE);
                        int hd = 260;
                        // Fills imageWidth and imageHeight from the file at getTheme before the
                        // comparison below reads them. The two fields are overwritten on each
                        // image bind.
                        getImageSize(message.getTheme());
                        // A landscape file, say 1200 by 800, gets 260dp width and WRAP_CONTENT
                        // height. A portrait 800 by 1200 gets 260dp height and WRAP_CONTENT width.
                        // Equal bounds fall to the square 260dp branch, and so does a file
                        // BitmapFactory cannot read, since it reports -1 for both.
                        if (imageWidth > imageHeight) {
                            recyHodelImgMe.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(hd, mcontext);
                            recyHodelImgMe.imgView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            if (imageWidth < imageHeight) {
                                recyHodelImgMe.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(hd, mcontext);
                                recyHodelImgMe.imgView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

                            } else {
                                recyHodelImgMe.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(hd, mcontext);
                                recyHodelImgMe.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(hd, mcontext);

                            }
                        }
                    }
                    // Adjusting view bounds lets the WRAP_CONTENT side follow the image's aspect
                    // ratio, so the fixed 260dp side sets the scale.
                    recyHodelImgMe.imgView.setAdjustViewBounds(true);
                    ImageUtil.showImage(mcontext, message.getTheme(), recyHodelImgMe.imgView);
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelImgMe.ivReact);
                        recyHodelImgMe.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelImgMe.carReact.setVisibility(View.GONE);
                    }
                    // The long-click listener set here and the click listener set next coexist.
                    // setOnclick returns true from onLongClick, so a long press does not also open
                    // the image.
                    setOnclick(recyHodelImgMe.imgView,position,message.isReact(),message.getReactName());
                    // A plain tap hands the same path to viewImage.
                    recyHodelImgMe.imgView.setOnClickListener(view -> {
                        anInterface.viewImage(message.getTheme());
                    });
                    // Position 0 shows the status icon from getProBa or, by default, the "~"
                    // avatar cluster in a group. This holder names its small views
                    // imgAvtSmallSmall rather than ivAvatarSmallSmall.
                    if (position == 0) {
                        recyHodelImgMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        switch (message.getProBa()) {
                            case "1":
                                recyHodelImgMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                                recyHodelImgMe.imgAvtSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(recyHodelImgMe.imgAvtSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                recyHodelImgMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelImgMe.imgAvtSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(recyHodelImgMe.imgAvtSmallSmall, theme, mcontext);

                                break;
                            case "3":
                                recyHodelImgMe.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodelImgMe.imgAvtSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(recyHodelImgMe.imgAvtSmallSmall, theme, mcontext);

                                break;
                            default:
                                // Removes a status tint the recycled view may still carry before
                                // loading an avatar photo into it.
                                recyHodelImgMe.imgAvtSmallSmall.clearColorFilter();
                                if (isGroup) {

                                    // Same "~" split and 400 ms staggered fade as the text rows.
                                    String avtArr[] = message.getProMot().split("~");
                                    switch (avtArr.length) {
                                        case 4:
                                            ImageUtil.showImage(mcontext, avtArr[0], recyHodelImgMe.imgAvtSmallSmall);
                                            ImageUtil.showImage(mcontext, avtArr[1], recyHodelImgMe.imgAvtSmallSmall1);
                                            ImageUtil.showImage(mcontext, avtArr[2], recyHodelImgMe.imgAvtSmallSmall2);
                                            ImageUtil.showImage(mcontext, avtArr[3], recyHodelImgMe.imgAvtSmallSmall3);
                                            recyHodelImgMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            recyHodelImgMe.carAvatarSmallSmall.startAnimation(fadeIn);
                                            new Handler().postDelayed(() -> {
                                                recyHodelImgMe.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                recyHodelImgMe.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                recyHodelImgMe.carAvatarSmallSmall2.startAnimation(fadeIn);
                                                recyHodelImgMe.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                            }, 800);
                                            new Handler().postDelayed(() -> {
                                                recyHodelImgMe.carAvatarSmallSmall3.startAnimation(fadeIn);
                                                recyHodelImgMe.carAvatarSmallSmall3.setVisibility(View.VISIBLE);
                                            }, 1200);
                                            break;
                                        case 3:
                                            ImageUtil.showImage(mcontext, avtArr[0], recyHodelImgMe.imgAvtSmallSmall);
                                            ImageUtil.showImage(mcontext, avtArr[1], recyHodelImgMe.imgAvtSmallSmall1);
                                            ImageUtil.showImage(mcontext, avtArr[2], recyHodelImgMe.imgAvtSmallSmall2);
                                            recyHodelImgMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            recyHodelImgMe.carAvatarSmallSmall.startAnimation(fadeIn);
                                            new Handler().postDelayed(() -> {
                                                recyHodelImgMe.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                recyHodelImgMe.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                recyHodelImgMe.carAvatarSmallSmall2.startAnimation(fadeIn);
                                                recyHodelImgMe.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                            }, 800);
                                            recyHodelImgMe.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                        case 2:
                                            ImageUtil.showImage(mcontext, "" + avtArr[0], recyHodelImgMe.imgAvtSmallSmall);
                                            ImageUtil.showImage(mcontext, "" + avtArr[1], recyHodelImgMe.imgAvtSmallSmall1);
                                            recyHodelImgMe.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            recyHodelImgMe.carAvatarSmallSmall.startAnimation(fadeIn);
                                            new Handler().postDelayed(() -> {
                                                recyHodelImgMe.carAvatarSmallSmall1.startAnimation(fadeIn);
                                                recyHodelImgMe.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                            }, 400);
                                            recyHodelImgMe.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                            recyHodelImgMe.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);

                                            break;
                                    }
                                } else {
                                    if (!friendPathAvt.equals("")) {
                                        ImageUtil.showImage(mcontext, friendPathAvt, recyHodelImgMe.imgAvtSmallSmall);
                                    }
                                }
                                break;
                        }
                    } else {
                        // Off position 0, all four small cards are hidden.
                        recyHodelImgMe.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        recyHodelImgMe.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        recyHodelImgMe.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        recyHodelImgMe.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case 34:
                case 54: {
                    // Codes 34 and 54 are friend image rows. They add the active card, row avatar
                    // and position 0 cluster, size the image as cases 33 and 53 do, and in a group
                    // fill txt_name.
                    HolderImgFriend recyHodelImgFriend = (HolderImgFriend) holder;
                    recyHodelImgFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    if (isActive) {
                        recyHodelImgFriend.carActive.setVisibility(View.VISIBLE);
                    } else {
                        recyHodelImgFriend.carActive.setVisibility(View.INVISIBLE);
                    }
                    recyHodelImgFriend.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_trans_add));
                    recyHodelImgFriend.lnShareCamera.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_trans_add));
                    recyHodelImgFriend.imgShare.setColorFilter(ContextCompat.getColor(mcontext,R.color.black));
                    recyHodelImgFriend.imgShareCamera.setColorFilter(ContextCompat.getColor(mcontext,R.color.black));

                    recyHodelImgFriend.tvContent.setCardBackgroundColor(ContextCompat.getColor(mcontext,R.color.translate));
                    recyHodelImgFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodelImgFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    // The row avatar follows the group or single-chat source, as in the friend
                    // text rows.
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), recyHodelImgFriend.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, recyHodelImgFriend.img_AvtSmall);
                        }
                    }

                    // Position 0 shows the "~" avatar cluster in a group, or friendPathAvt in a
                    // single chat. Other positions hide all four cards.
                    if (position == 0) {
                        recyHodelImgFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            String[] avtArr = message.getProMot().split("~");
                            switch (avtArr.length) {
                                case 4:
                                    ImageUtil.showImage(mcontext, avtArr[0], recyHodelImgFriend.imgAvtSmallSmall);
                                    ImageUtil.showImage(mcontext, avtArr[1], recyHodelImgFriend.imgAvtSmallSmall1);
                                    ImageUtil.showImage(mcontext, avtArr[2], recyHodelImgFriend.imgAvtSmallSmall2);
                                    ImageUtil.showImage(mcontext, avtArr[3], recyHodelImgFriend.imgAvtSmallSmall3);

                                    recyHodelImgFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                                    recyHodelImgFriend.carAvatarSmallSmall.startAnimation(fadeIn);

                                    new Handler().postDelayed(() -> {
                                        recyHodelImgFriend.carAvatarSmallSmall1.startAnimation(fadeIn);

                                        recyHodelImgFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        recyHodelImgFriend.carAvatarSmallSmall2.startAnimation(fadeIn);

                                        recyHodelImgFriend.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                    }, 800);
                                    new Handler().postDelayed(() -> {
                                        recyHodelImgFriend.carAvatarSmallSmall3.startAnimation(fadeIn);

                                        recyHodelImgFriend.carAvatarSmallSmall3.setVisibility(View.VISIBLE);
                                    }, 1200);
                                    break;
                                case 3:
                                    ImageUtil.showImage(mcontext, avtArr[0], recyHodelImgFriend.imgAvtSmallSmall);
                                    ImageUtil.showImage(mcontext, avtArr[1], recyHodelImgFriend.imgAvtSmallSmall1);
                                    ImageUtil.showImage(mcontext, avtArr[2], recyHodelImgFriend.imgAvtSmallSmall2);
                                    recyHodelImgFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    recyHodelImgFriend.carAvatarSmallSmall.startAnimation(fadeIn);

                                    new Handler().postDelayed(() -> {
                                        recyHodelImgFriend.carAvatarSmallSmall1.startAnimation(fadeIn);

                                        recyHodelImgFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    new Handler().postDelayed(() -> {
                                        recyHodelImgFriend.carAvatarSmallSmall2.startAnimation(fadeIn);

                                        recyHodelImgFriend.carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                    }, 800);
                                    recyHodelImgFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:

                                    ImageUtil.showImage(mcontext, "" + avtArr[0], recyHodelImgFriend.imgAvtSmallSmall);
                                    ImageUtil.showImage(mcontext, "" + avtArr[1], recyHodelImgFriend.imgAvtSmallSmall1);
                                    recyHodelImgFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                    recyHodelImgFriend.carAvatarSmallSmall.startAnimation(fadeIn);

                                    new Handler().postDelayed(() -> {
                                        recyHodelImgFriend.carAvatarSmallSmall1.startAnimation(fadeIn);
                                        recyHodelImgFriend.carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                    }, 400);
                                    recyHodelImgFriend.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                    recyHodelImgFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        } else {
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, recyHodelImgFriend.imgAvtSmallSmall);
                            }
                        }
                    } else {
                        recyHodelImgFriend.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        recyHodelImgFriend.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        recyHodelImgFriend.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        recyHodelImgFriend.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }
                    // The isProNam check and the size selection follow case 33. Here they run
                    // after the avatar setup, which does not change the result.
                    if (message.isProNam() == true) {
                        recyHodelImgFriend.lnShare.setVisibility(View.INVISIBLE);
                        recyHodelImgFriend.lnShareCamera.setVisibility(View.INVISIBLE);
                        int hd = 130;
                        recyHodelImgFriend.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(hd, mcontext);
                        recyHodelImgFriend.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(hd, mcontext);

                    } else {
                        recyHodelImgFriend.lnShare.setVisibility(View.VISIBLE);
                        recyHodelImgFriend.lnShareCamera.setVisibility(View.VISIBLE);
                        int hd = 260;
                        // getImageSize refreshes the shared width and height fields for this file
                        // before the comparison.
                        getImageSize(message.getTheme());
                        if (imageWidth > imageHeight) {
                            recyHodelImgFriend.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(hd, mcontext);
                            recyHodelImgFriend.imgView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            if (imageWidth < imageHeight) {
                                recyHodelImgFriend.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(hd, mcontext);
                                recyHodelImgFriend.imgView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

                            } else {
                                recyHodelImgFriend.imgView.getLayoutParams().height = (int) ImageUtil.convertDpToPixel(hd, mcontext);
                                recyHodelImgFriend.imgView.getLayoutParams().width = (int) ImageUtil.convertDpToPixel(hd, mcontext);

                            }
                        }
                    }
                    recyHodelImgFriend.imgView.setAdjustViewBounds(true);
                    ImageUtil.showImage(mcontext, message.getTheme(), recyHodelImgFriend.imgView);
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodelImgFriend.ivReact);
                        recyHodelImgFriend.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodelImgFriend.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodelImgFriend.imgView,position,message.isReact(),message.getReactName());
                    // A tap opens the image viewer with the path, while the long press set just
                    // before still opens the editor.
                    recyHodelImgFriend.imgView.setOnClickListener(view -> {
                        anInterface.viewImage(message.getTheme());
                    });

                    // In a group the sender name is shown above the image. Outside a group
                    // txt_name is left as the layout or last bind had it.
                    if (isGroup) {
                        recyHodelImgFriend.txt_name.setText("" + message.getFriendName());
                        recyHodelImgFriend.txt_name.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 0:
                case 3:
                case 40:
                case 43: {
                    // Codes 0, 3, 40 and 43 are own text rows that show a status icon or avatar
                    // cluster at position 0, unlike 1 and 2, which always hide it.
                    HolderMe recyHodel = (HolderMe) holder;
                    recyHodel.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    recyHodel.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    setOnclick(recyHodel.tvContent,position,message.isReact(),message.getReactName());
                    recyHodel.tvContent.setText(message.getContentMassage());
                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),recyHodel.ivReact);
                        recyHodel.carReact.setVisibility(View.VISIBLE);
                    }else{
                        recyHodel.carReact.setVisibility(View.GONE);
                    }
                    setOnclick(recyHodel.tvContent,position,message.isReact(),message.getReactName());
                    // At position 0 the getProBa switch picks a tinted status drawable for "1",
                    // "2" or "3", or the avatar cluster by default. Other positions hide all four
                    // small cards.
                    if (position == 0) {
                        recyHodel.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        switch (message.getProBa()) {
                            case "1":
                                // All three status values use the translate card in this case,
                                // including "1", which other own-side cases show on white.
                                recyHodel.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodel.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(recyHodel.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                recyHodel.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodel.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(recyHodel.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            case "3":
                                recyHodel.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                recyHodel.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(recyHodel.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            default:
                                // The default branch drops any earlier status tint so the avatar
                                // photos show in their own colors.
                                recyHodel.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {

                                    // In a group, getProMot is split on "~" into up to four avatar
                                    // paths for the staggered cluster.
                                    String avtArr[] = message.getProMot().split("~");
                                    switch (avtArr.length) {
                                        case 4:
                                            ImageUtil.showImage(mcontext, avtArr[0], recyHodel.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, avtArr[1], recyHodel.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, avtArr[2], recyHodel.ivAvatarSmallSmall2);
                                            ImageUtil.showImage(mcontext, avtArr[3], recyHodel.ivAvatarSmallSmall3);
                                            recyHodel.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            recyHodel.carAvatarSmallSmall.startAnimation(fadeIn);

                                            // These delayed lambdas cast holder again instead of
                                            // using recyHodel. Both refer to the same object, so
                                            // the effect is the same.
                                            new Handler().postDelayed(() -> {
                                                ((HolderMe) holder).carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                                ((HolderMe) holder).carAvatarSmallSmall1.startAnimation(fadeIn);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                ((HolderMe) holder).carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                                ((HolderMe) holder).carAvatarSmallSmall2.startAnimation(fadeIn);
                                            }, 800);
                                            new Handler().postDelayed(() -> {
                                                ((HolderMe) holder).carAvatarSmallSmall3.setVisibility(View.VISIBLE);
                                                ((HolderMe) holder).carAvatarSmallSmall3.startAnimation(fadeIn);
                                            }, 1200);
                                            break;
                                        case 3:
                                            ImageUtil.showImage(mcontext, avtArr[0], recyHodel.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, avtArr[1], recyHodel.ivAvatarSmallSmall1);
                                            ImageUtil.showImage(mcontext, avtArr[2], recyHodel.ivAvatarSmallSmall2);
                                            recyHodel.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            recyHodel.carAvatarSmallSmall.startAnimation(fadeIn);

                                            new Handler().postDelayed(() -> {
                                                ((HolderMe) holder).carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                                ((HolderMe) holder).carAvatarSmallSmall1.startAnimation(fadeIn);
                                            }, 400);
                                            new Handler().postDelayed(() -> {
                                                ((HolderMe) holder).carAvatarSmallSmall2.setVisibility(View.VISIBLE);
                                                ((HolderMe) holder).carAvatarSmallSmall2.startAnimation(fadeIn);
                                            }, 800);
                                            // With three paths the fourth card is hidden at once
                                            // and never scheduled.
                                            recyHodel.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                        case 2:
                                            ImageUtil.showImage(mcontext, "" + avtArr[0], recyHodel.ivAvatarSmallSmall);
                                            ImageUtil.showImage(mcontext, "" + avtArr[1], recyHodel.ivAvatarSmallSmall1);
                                            recyHodel.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                                            recyHodel.carAvatarSmallSmall.startAnimation(fadeIn);

                                            new Handler().postDelayed(() -> {
                                                ((HolderMe) holder).carAvatarSmallSmall1.setVisibility(View.VISIBLE);
                                                ((HolderMe) holder).carAvatarSmallSmall1.startAnimation(fadeIn);
                                            }, 400);
                                            recyHodel.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                                            recyHodel.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                                            break;
                                    }
                                } else {
                                    // Outside a group, only the first small view gets
                                    // friendPathAvt, and only when the path is not empty.
                                    if (!friendPathAvt.equals("")) {
                                        ImageUtil.showImage(mcontext, friendPathAvt, recyHodel.ivAvatarSmallSmall);
                                    }
                                }
                                break;
                        }
                    } else {
                        recyHodel.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                        recyHodel.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                        recyHodel.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                        recyHodel.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case 30: {
                    // Code 30 shows the message time as formatted by
                    // DateTime.getTimeOrDateMessageShow, in upper case and the graymain_dark_minus
                    // color.
                    HolderTime recyHodeltime = (HolderTime) holder;
                    recyHodeltime.txtTime.setText("" + new DateTime(mcontext).getTimeOrDateMessageShow(message.getTime()).toUpperCase());
                    recyHodeltime.txtTime.setTextColor(ContextCompat.getColor(mcontext, R.color.graymain_dark_minus));
                    // A tap splits getTime into date numbers and opens the date-time picker for
                    // this position. Element 1 is passed one higher, so a value of 4 arrives as 5.
                    // The other four numbers are passed as they are.
                    recyHodeltime.txtTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Integer> dateNumbers = new DateTime(mcontext).getDateNumber(message.getTime());
                            // The picker's language comes from the "language" preference. An empty
                            // value falls back to "en".
                            String lang = PrefManager.getInstance().get("language", String.class);
                            if(lang.isEmpty() || lang==null){
                                lang="en";
                            }
                            // The false flag and the position go to the picker along with the
                            // numbers, so the callback can tell which row's time to change.
                            anInterface.showPickDateTimeDialog(dateNumbers.get(0), dateNumbers.get(1) + 1, dateNumbers.get(2), dateNumbers.get(3), dateNumbers.get(4),lang,false,position);

                        }
                    });


                    // Time rows have no reaction of their own, so fixed values (false and 100) go
                    // to the long-press editor instead of fields read from the message.
                    setOnclick(recyHodeltime.txtTime,position,false,100);
                    break;
                }


                case 60: {
                    // Code 60 is the own voice clip. It draws a waveform image sized by clip
                    // length and a play button that runs a countdown through the shared
                    // countDownTimer field.
                    HolderVoice holderVoice = (HolderVoice) holder;

                    holderVoice.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    holderVoice.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    holderVoice.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_trans_add));
                    holderVoice.imgShare.setColorFilter(ContextCompat.getColor(mcontext,R.color.black));
                    // The play button is tinted white here, while the friend voice row tints it
                    // active_dark.
                    holderVoice.imgPlay.setColorFilter(ContextCompat.getColor(mcontext,R.color.white));
                    // The tag records the current icon, because ImageView cannot report which
                    // resource it shows. The click handler toggles play and pause by comparing it.
                    // A row rebound while it plays stops its countdown and shows play again.
                    if (countDownTimer != null && Integer.valueOf(R.drawable.pau_icon).equals(holderVoice.imgPlay.getTag())) countDownTimer.onFinish();
                    // Every bind starts the row in the play state, which is the state the click
                    // handler compares against. It is set after the reset above, so that reset can
                    // still see the pause tag left from before.
                    holderVoice.imgPlay.setTag(R.drawable.play_icon_vg_28);

                    // getProBon is the clip length in seconds. It sits in a one-element array
                    // because the click listener and the timer must change it, and Java lets inner
                    // classes capture only effectively final locals.
                    int secondTotal=message.getProBon();
                    int[] second = new int[]{secondTotal};
                    // Length picks the waveform family: under 10 seconds uses voice1, 10 to 59
                    // uses voice2, 60 and over uses voice3. getTheme, parsed as an int, picks the
                    // variant: 1, 2 and 3 give the _2, _3 and _4 drawables, and any other number
                    // the plain one. For example 45 seconds with "2" gives voice2_3.
                    if (second[0] < 10) {
                        switch (Integer.parseInt(message.getTheme())){
                            case 1:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice1_2);
                                break;
                            case 2:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice1_3);
                                break;
                            case 3:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice1_4);
                                break;
                            default:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice1);

                        }
                    } else if (second[0] < 60) {
                        switch (Integer.parseInt(message.getTheme())){
                            case 1:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice2_2);
                                break;
                            case 2:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice2_3);
                                break;
                            case 3:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice2_4);
                                break;
                            default:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice2);

                        }
                    } else {
                        switch (Integer.parseInt(message.getTheme())){
                            case 1:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice3_2);
                                break;
                            case 2:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice3_3);
                                break;
                            case 3:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice3_4);
                                break;
                            default:
                                holderVoice.imgVoiceLine.setImageResource(R.drawable.voice3);

                        }
                    }
                    // The label starts at the full length. getTxtTime(45) gives "0:45".
                    holderVoice.txtTime.setText("" + getTxtTime(second[0]));

                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),holderVoice.ivReact);
                        holderVoice.carReact.setVisibility(View.VISIBLE);
                    }else{
                        holderVoice.carReact.setVisibility(View.GONE);
                    }
                    // The long press goes on the waveform, so the play button is left free for
                    // taps.
                    setOnclick(holderVoice.imgVoiceLine,position,message.isReact(),message.getReactName());
                    holderVoice.imgPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag holds a boxed Integer set with setTag, and the cast unboxes
                            // it. A tag still equal to play_icon_vg_28 means the clip is idle, so
                            // this tap starts it.
                            if ((int) holderVoice.imgPlay.getTag() == R.drawable.play_icon_vg_28) {
                                holderVoice.imgPlay.setImageResource(R.drawable.pau_icon);
                                holderVoice.imgPlay.setTag(R.drawable.pau_icon);
                                // Playback starts from the full length each time rather than
                                // resuming where a pause left off.
                                second[0] = secondTotal;
                                // A clip still playing in another row is stopped and reset there,
                                // so only one row counts down at a time.
                                if (countDownTimer != null) {
                                    countDownTimer.onFinish();
                                }
                                // Runs for the clip length in milliseconds with 1 second ticks. A
                                // 5 second clip counts the label down from the full length, and
                                // onFinish puts the full length back.
                                countDownTimer = new CountDownTimer(second[0]*1000L, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // The label comes from this counter, which each tick
                                        // lowers by one, rather than from millisUntilFinished.
                                        second[0] -= 1;
                                        holderVoice.txtTime.setText(""+getTxtTime(second[0]));
                                        Log.d("hhh",second[0]+"");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // onFinish restores the full length and the play icon. It
                                        // is also called directly when another clip starts or this
                                        // row is rebound, so it cancels its own timer and clears
                                        // the shared field as well.
                                        holderVoice.txtTime.setText(""+getTxtTime(secondTotal));

                                        holderVoice.imgPlay.setImageResource(R.drawable.play_icon_vg_28);
                                        holderVoice.imgPlay.setTag(R.drawable.play_icon_vg_28);
                                        cancel();
                                        countDownTimer = null;
                                    }
                                }.start();

                            } else {
                                holderVoice.imgPlay.setImageResource(R.drawable.play_icon_vg_28);
                                holderVoice.imgPlay.setTag(R.drawable.play_icon_vg_28);
                                // Pause cancels the timer held in the shared field, which is this
                                // row's, since starting a row stops any other.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                            }
                        }
                    });



                    // At position 0 the own voice row shows the getProBa status icon or, by
                    // default, one avatar. There is no multi-avatar cluster.
                    if (position == 0) {
                        holderVoice.carAvatarSmallSmall.setVisibility(View.VISIBLE);

                        switch (message.getProBa()) {
                            case "1":
                                // Status "1" puts the outline icon on a white card, as in most
                                // own-side rows.
                                holderVoice.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                                holderVoice.ivAvatarSmallSmall.setImageResource(R.drawable.checkbox_blank_circle_outline);
                                ThemeUtil.setColorFilterOneImage(holderVoice.ivAvatarSmallSmall, theme, mcontext);
                                break;
                            case "2":
                                holderVoice.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                holderVoice.ivAvatarSmallSmall.setImageResource(R.drawable.check_circle);
                                ThemeUtil.setColorFilterOneImage(holderVoice.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            case "3":
                                holderVoice.carAvatarSmallSmall.setCardBackgroundColor(ContextCompat.getColor(mcontext, R.color.translate));
                                holderVoice.ivAvatarSmallSmall.setImageResource(R.drawable.check_circleout);
                                ThemeUtil.setColorFilterOneImage(holderVoice.ivAvatarSmallSmall, theme, mcontext);

                                break;
                            default:
                                // The default clears the status tint before showing the group or
                                // friend avatar.
                                holderVoice.ivAvatarSmallSmall.clearColorFilter();
                                if (isGroup) {
                                    ImageUtil.showImage(mcontext, message.getProHai(), holderVoice.ivAvatarSmallSmall);
                                } else {
                                    if (!friendPathAvt.equals("")) {
                                        ImageUtil.showImage(mcontext, friendPathAvt, holderVoice.ivAvatarSmallSmall);
                                    }
                                }
                                break;
                        }
                    } else {
                        holderVoice.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case 61: {
                    // Code 61 is the friend voice clip. It tints the play button active_dark and
                    // the waveform and time black, adds the active card and avatars, and reuses
                    // the own voice row's countdown logic.
                    HolderVoiceFriend holderVoiceFriend = (HolderVoiceFriend) holder;

                    holderVoiceFriend.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));


                    holderVoiceFriend.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    holderVoiceFriend.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    // The color filter on imgVoiceLine also tints the waveform drawable picked
                    // below, since the filter stays on the view when its image changes.
                    holderVoiceFriend.imgPlay.setColorFilter(ContextCompat.getColor(mcontext,R.color.active_dark));
                    holderVoiceFriend.imgVoiceLine.setColorFilter(ContextCompat.getColor(mcontext,R.color.black));
                    holderVoiceFriend.txtTime.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                    holderVoiceFriend.lnShare.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.ripple_trans_add));
                    holderVoiceFriend.imgShare.setColorFilter(ContextCompat.getColor(mcontext,R.color.black));
                    if (isActive) {
                        holderVoiceFriend.carActive.setVisibility(View.VISIBLE);
                    } else {
                        holderVoiceFriend.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), holderVoiceFriend.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, holderVoiceFriend.img_AvtSmall);
                        }
                    }

                    // Position 0 shows one small avatar from the group or friend source. Other
                    // positions hide it.
                    if (position == 0) {
                        holderVoiceFriend.carAvatarSmallSmall.setVisibility(View.VISIBLE);
                        if (isGroup) {
                            ImageUtil.showImage(mcontext, message.getProHai(), holderVoiceFriend.ivAvatarSmallSmall);
                        } else {
                            if (!friendPathAvt.equals("")) {
                                ImageUtil.showImage(mcontext, friendPathAvt, holderVoiceFriend.ivAvatarSmallSmall);
                            }
                        }
                    } else {
                        holderVoiceFriend.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    }

                    // As in case 60, a holder rebound while in the pause state finishes the shared
                    // timer. That restores the play icon and the full length before the tag is
                    // reset.
                    if (countDownTimer != null && Integer.valueOf(R.drawable.pau_icon).equals(holderVoiceFriend.imgPlay.getTag())) countDownTimer.onFinish();
                    holderVoiceFriend.imgPlay.setTag(R.drawable.play_icon_vg_28);

                    // Clip length in seconds, boxed in an array so the listener and the timer can
                    // change it.
                    int secondTotal=message.getProBon();
                    int[] second = new int[]{secondTotal};
                    // The same three length bands and theme variants as the own voice row choose
                    // the waveform drawable.
                    if (second[0] < 10) {
                        switch (Integer.parseInt(message.getTheme())){
                            case 1:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice1_2);
                                break;
                            case 2:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice1_3);
                                break;
                            case 3:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice1_4);
                                break;
                            default:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice1);

                        }
                    } else if (second[0] < 60) {
                        switch (Integer.parseInt(message.getTheme())){
                            case 1:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice2_2);
                                break;
                            case 2:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice2_3);
                                break;
                            case 3:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice2_4);
                                break;
                            default:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice2);

                        }
                    } else {
                        switch (Integer.parseInt(message.getTheme())){
                            case 1:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice3_2);
                                break;
                            case 2:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice3_3);
                                break;
                            case 3:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice3_4);
                                break;
                            default:
                                holderVoiceFriend.imgVoiceLine.setImageResource(R.drawable.voice3);

                        }
                    }
                    holderVoiceFriend.txtTime.setText("" + getTxtTime(second[0]));

                    if(message.isReact()==true){
                        EmojiUtil.setMessageReact(message.getReactName(),holderVoiceFriend.ivReact);
                        holderVoiceFriend.carReact.setVisibility(View.VISIBLE);
                    }else{
                        holderVoiceFriend.carReact.setVisibility(View.GONE);
                    }
                    // The long press goes on the waveform, as in case 60.
                    setOnclick(holderVoiceFriend.imgVoiceLine,position,message.isReact(),message.getReactName());
                    holderVoiceFriend.imgPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A play tag means idle: the tap switches the button to pause, resets
                            // the count, finishes any other row's timer and starts a new one.
                            if ((int) holderVoiceFriend.imgPlay.getTag() == R.drawable.play_icon_vg_28) {
                                holderVoiceFriend.imgPlay.setImageResource(R.drawable.pau_icon);
                                holderVoiceFriend.imgPlay.setTag(R.drawable.pau_icon);
                                second[0] = secondTotal;
                                if (countDownTimer != null) {
                                    countDownTimer.onFinish();
                                }
                                // The countdown lasts the clip length with 1 second ticks,
                                // updating this row's label through the captured holder.
                                countDownTimer = new CountDownTimer(second[0]*1000L, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        second[0] -= 1;
                                        holderVoiceFriend.txtTime.setText(""+getTxtTime(second[0]));
                                        Log.d("hhh",second[0]+"");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Finishing restores this row's full length and play icon
                                        // and clears the shared field, whether the timer ran out
                                        // or another row stopped it.
                                        holderVoiceFriend.txtTime.setText(""+getTxtTime(secondTotal));

                                        holderVoiceFriend.imgPlay.setImageResource(R.drawable.play_icon_vg_28);
                                        holderVoiceFriend.imgPlay.setTag(R.drawable.play_icon_vg_28);
                                        cancel();
                                        countDownTimer = null;
                                    }
                                }.start();

                            } else {
                                // A tap while paused-icon shows stops the shared timer without
                                // calling onFinish, so the label keeps the remaining time it
                                // reached.
                                holderVoiceFriend.imgPlay.setImageResource(R.drawable.play_icon_vg_28);
                                holderVoiceFriend.imgPlay.setTag(R.drawable.play_icon_vg_28);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                            }
                        }
                    });


                    break;
                }
                case 65: {
                    // Code 65 shows the auto-reply bubble: white text, themed active and reaction
                    // cards, an animated image, the row avatar and, in a group, the sender name.
                    HolderAutoReply holderAutoReply = (HolderAutoReply) holder;
                    holderAutoReply.tvContent.setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                    holderAutoReply.carActive.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));
                    holderAutoReply.lnReact.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.white));
                    holderAutoReply.carReact.setCardBackgroundColor(ContextCompat.getColor(mcontext,colorTheme));

                    // Glide loads the auto_rep raw resource into imgGif with automatic disk
                    // caching, so it can decode an animated file that setImageResource would not
                    // play.
                    Glide.with(mcontext)
                            .load(R.raw.auto_rep)

                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(holderAutoReply.imgGif);

                    if (isActive) {
                        holderAutoReply.carActive.setVisibility(View.VISIBLE);
                    } else {
                        holderAutoReply.carActive.setVisibility(View.INVISIBLE);
                    }
                    if (isGroup) {
                        ImageUtil.showImage(mcontext, message.getProHai(), holderAutoReply.img_AvtSmall);
                    } else {
                        if (!friendPathAvt.equals("")) {
                            ImageUtil.showImage(mcontext, friendPathAvt, holderAutoReply.img_AvtSmall);
                        }
                    }

                    // The auto-reply row never shows the small avatar cluster, whatever its
                    // position.
                    holderAutoReply.carAvatarSmallSmall.setVisibility(View.INVISIBLE);
                    holderAutoReply.carAvatarSmallSmall1.setVisibility(View.INVISIBLE);
                    holderAutoReply.carAvatarSmallSmall2.setVisibility(View.INVISIBLE);
                    holderAutoReply.carAvatarSmallSmall3.setVisibility(View.INVISIBLE);
                    // In a group the sender name is shown in graymain_dark_minus. Outside a group
                    // the label is not touched.
                    if (isGroup) {
                        holderAutoReply.txtFriendName.setText("" + message.getFriendName());
                        holderAutoReply.txtFriendName.setVisibility(View.VISIBLE);
                        holderAutoReply.txtFriendName.setTextColor(ContextCompat.getColor(mcontext, R.color.graymain_dark_minus));
                    }
                    break;
                }

            }
        }
    }

    /**
     * Every message view gets a long press that opens editing for its position and reaction.
     * Returning true consumes the press, so a click handler on the same view (image viewer, date
     * picker) does not also run.
     */
    private void setOnclick(View view, int position, boolean isReact, int reactName) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Position and reaction values are the ones captured at bind time. A row that
                // moves without being rebound still reports its old position to editMessage.
                anInterface.editMessage(position, isReact, reactName);
                return true;
            }
        });
    }

    /**
     * Formats a second count as m:ss, dropping whole hours. For 75: seconds 15, minutes 1, giving
     * "1:15". For 3725: 3725 / 60 is 62 and 62 % 60 is 2, with 5 seconds, giving "2:05".
     */
    private String getTxtTime(int second) {
        // Both parts come from integer division and remainder, so a count below 60 leaves minutes
        // at 0.
        long seconds = second % 60;
        long minutes = (second / 60) % 60L;
        String time = seconds + "";
        // With zero minutes the string keeps only the seconds and has no colon, which the next
        // branch uses to add the "0:" prefix.
        if (minutes != 0) {
            time = minutes + ":" + seconds;
        }
        // No colon means under a minute. One digit gets "0:0" (5 gives "0:05") and two digits get
        // "0:" (45 gives "0:45").
        if (!time.contains(":")) {
            if (time.length() == 1) {
                time = "0:0" + time;
            } else {
                time = "0:" + time;
            }
        } else {
            // With minutes present, a one-digit seconds part is padded: 65 first gives "1:5", then
            // "1:05".
            String timeArr[] = time.split(":");
            time = timeArr[0] + "";
            if ((timeArr[1]).length() == 1) {
                time = time + ":0" + timeArr[1];
            }else{
                time = time + ":"+timeArr[1];

            }

        }
        return time;
    }

    @Override
    public int getItemCount() {
        // One row per list entry, including timestamp rows, which are entries of the same list.
        return listMessage.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the message's send-type code unchanged. It is the value both onCreateViewHolder
        // and onBindViewHolder switch on, so it must be one of the codes listed there.
        return listMessage.get(position).getSendType();
    }

    // Reads only the image bounds into imageWidth/imageHeight without decoding pixels
    private void getImageSize(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();

        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills the out fields,
        // so even a large file is measured cheaply.
        bounds.inJustDecodeBounds = true;
        // The path is resolved to an absolute path first. If the file cannot be decoded, the out
        // fields hold -1, and the image cases then treat the image as square.
        BitmapFactory.decodeFile((new File(path)).getAbsolutePath(), bounds);

        // Overwrites the shared fields. The image cases read them right after this call, before
        // anything else can change them.
        this.imageHeight = bounds.outHeight;
        this.imageWidth = bounds.outWidth;

    }
}
