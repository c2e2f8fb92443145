/*
 * Supplies a RecyclerView with one row per Conversation and styles each row on every bind. A row
 * shows either the avatar or two group-member avatars, then name, last message and time, the
 * active, story and mute markers, a seen-state badge, and text weights. Its colours come from the
 * isDark flag. getItemViewType returns 1 for every position, so every row is an item_conversation
 * layout held by RecyHolder. A tap goes through InterstitialUtils before calling
 * iChat.toChatActivity with the row position. A long press opens DialogEditConversation with the
 * same conversation, iChat and position.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.DialogEditConversation;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Constant;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;

import java.util.List;

public class ChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Used for resources and image loading. It is also cast to Activity for the ad and to
   * AppCompatActivity for the edit dialog, so the long press needs an AppCompatActivity here.
   */
  private final Context context;
  /**
   * The caller's own list object, not a copy. Positions index it directly, and getItemCount reads
   * its size on each call.
   */
  private final List<Conversation> conversations;
  /**
   * Host callback that receives the tapped position. It is also handed on to the edit dialog.
   */
  iChat iChat;
  /**
   * Fixed for the adapter's lifetime. It chooses black or white card fills and dark or light text
   * colours in every bind.
   */
  boolean isDark;

  public ChatsAdapter(Context context, List<Conversation> conversations, iChat iChat,
      boolean isDark) {
    this.context = context;
    this.conversations = conversations;
    this.iChat = iChat;
    this.isDark = isDark;
  }


  /**
   * Type 1 inflates a conversation row bound through RecyHolder, and type 2 inflates a video-call
   * room row with no bound views.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case 1://Conversation
        // attachToRoot is false because RecyclerView attaches the row to parent itself.
        View view = inflater.inflate(R.layout.item_conversation, parent, false);
        return new RecyHolder(view);

      case 2://Room
        view = inflater.inflate(R.layout.item_create_video_call, parent, false);
        return new RecyHoderRoom(view);

    }
    return null;
  }

  /**
   * Rows are recycled, so every visibility, colour, typeface and image that differs between
   * conversations is set again here. A null entry is skipped.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    Conversation conversation = conversations.get(position);
    if (conversation != null) {
      switch (getItemViewType(position)) {
        case 1: // Data view type

          RecyHolder myVh = (RecyHolder) holder;

          // getAvatar must not be null here. An empty path falls back to default_avt.
          if (!conversation.getAvatar().equals("")) {
            ImageUtil.showImage(context, conversation.getAvatar(), myVh.ivAvatar);
          } else {
            myVh.ivAvatar.setImageResource(R.drawable.default_avt);
          }

          myVh.tvName.setText(conversation.getName());
          myVh.tvLastMessage.setText(conversation.getLastMessage());
          // Concatenating with "" turns the getTimeOrDate result into text for setText.
          myVh.tvTime.setText("" + new DateTime(context).getTimeOrDate(conversation.getLastMessageTime()));

          //not active -> set visibility == Invisible
          myVh.carActive.setVisibility(conversation.isActive() ? View.VISIBLE : View.INVISIBLE);
          myVh.carStory.setVisibility(
              conversation.isStory() ? View.VISIBLE : View.INVISIBLE);

          // ivStory is loaded only when a story path exists. Whether it shows depends on carStory,
          // set above from isStory.
          if (!conversation.getStory().isEmpty()) {
            ImageUtil.showImage(context, conversation.getStory(), myVh.ivStory);
          }

          //muted -> show the mute icon
          myVh.ivNotify.setVisibility(conversation
              .isMute() ? View.VISIBLE : View.INVISIBLE);

          // The active, inner-story and avatar cards take black in dark mode and white otherwise,
          // repainted on each bind.
          if (isDark) {
            myVh.carActive.setCardBackgroundColor(context.getResources().getColor(R.color.black));
            myVh.carInStory.setCardBackgroundColor(context.getResources().getColor(R.color.black));
            myVh.carAvatar.setCardBackgroundColor(context.getResources().getColor(R.color.black));
          } else {
            myVh.carActive.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            myVh.carInStory.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            myVh.carAvatar.setCardBackgroundColor(context.getResources().getColor(R.color.white));

          }

          // Group cards and the main avatar are set on every bind, because rows are recycled
          // between groups and single conversations.
          if (conversation.isGroup()) {
            // group without its own avatar shows two member avatars instead
            if (conversation.getAvatar().equals("")) {
              myVh.carBotGroup.setVisibility(View.VISIBLE);
              myVh.carTopGroup.setVisibility(View.VISIBLE);
              if (isDark) {
                myVh.carTopGroup
                    .setCardBackgroundColor(context.getResources().getColor(R.color.black));
                myVh.carBotGroup
                    .setCardBackgroundColor(context.getResources().getColor(R.color.black));
              } else {
                myVh.carTopGroup
                    .setCardBackgroundColor(context.getResources().getColor(R.color.white));
                myVh.carBotGroup
                    .setCardBackgroundColor(context.getResources().getColor(R.color.white));
              }
              // INVISIBLE rather than GONE, so the main avatar keeps its space in the constraint
              // layout while the two member cards show.
              myVh.ivAvatar.setVisibility(View.INVISIBLE);

              // getWork holds the member avatar paths separated by "~", for example "a.png~b.png".
              // With no "~" there is only the top one.
              String[] listAvatar = conversation.getWork().split("~");
              // split always returns at least one element, so index 0 exists. For example, ""
              // gives [""] and no load, "a.png~" gives ["a.png"] because trailing empty parts are
              // dropped, and "~b.png" gives ["", "b.png"].
              if (!listAvatar[0].isEmpty()) {


                // trim removes spaces around each path, so "a.png ~ b.png" loads "a.png" and
                // "b.png". AUTOMATIC lets Glide choose what to keep in its disk cache.
                Glide.with(context)
                    .load(listAvatar[0].trim())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(myVh.ivGroupTop);
              }
              // The length check covers a work string with no "~", such as "a.png", which yields
              // one element.
              if (listAvatar.length > 1 && !listAvatar[1].isEmpty()) {
                Glide.with(context)
                    .load(listAvatar[1].trim())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                    .into(myVh.ivGroupBot);
              }


            } else {
              // A group that has its own avatar is drawn like a single conversation.
              myVh.carBotGroup.setVisibility(View.INVISIBLE);
              myVh.carTopGroup.setVisibility(View.INVISIBLE);
              myVh.ivAvatar.setVisibility(View.VISIBLE);
            }
          } else {
            myVh.carBotGroup.setVisibility(View.INVISIBLE);
            myVh.carTopGroup.setVisibility(View.INVISIBLE);
            myVh.ivAvatar.setVisibility(View.VISIBLE);
          }

          myVh.carSeen.setVisibility(View.VISIBLE);
          // The seen type sets the text colours, the typefaces and the badge. SEEN, SENT,
          // DELIVERED and unknown values use the muted textseencolor pair, while NOT_SEEN uses
          // plain white or black.
          switch (conversation.getSeenType()) {
            case Constant.SEEN:
              if (isDark) {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvLastMessage.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvPoint
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvTime.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
              } else {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.textseencolor));
                myVh.tvLastMessage
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolor));
                myVh.tvPoint
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolor));
                myVh.tvTime.setTextColor(
                    context.getResources().getColor(R.color.textseencolor));
              }

              // defaultFromStyle(NORMAL) replaces the typeface instead of deriving from the
              // current one, which removes bold left on a recycled NOT_SEEN row.
              myVh.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvLastMessage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvPoint
                  .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

              // seen marker shows the contact's avatar
              if (!conversation.getAvatar().isEmpty()) {
                ImageUtil.showImage(
                    context, conversation.getAvatar(), myVh.ivSeen
                );
                // The dp value is converted to pixels, and the (int) cast drops any fraction. The
                // params object is changed in place.
                myVh.carSeen.getLayoutParams().height =
                    (int) ImageUtil
                        .convertDpToPixel(15, context);
                myVh.carSeen.getLayoutParams().width =
                    (int) ImageUtil
                        .convertDpToPixel(15, context);
              } else {
                myVh.ivSeen.setImageResource(R.drawable.default_avt);
                myVh.carSeen.getLayoutParams().height =
                    (int) ImageUtil
                        .convertDpToPixel(15, context);
                myVh.carSeen.getLayoutParams().width =
                    (int) ImageUtil
                        .convertDpToPixel(15, context);
              }
              break;
            // A sent message shows check_circleout in the badge. carSeen keeps whatever size its
            // layout params already hold.
            case Constant.SENT:
              if (isDark) {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvLastMessage.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvPoint
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvTime.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
              } else {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.textseencolor));
                myVh.tvLastMessage
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolor));
                myVh.tvPoint
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolor));
                myVh.tvTime.setTextColor(
                    context.getResources().getColor(R.color.textseencolor));
              }
              // This runs after the isDark branch, so tvName ends with textseencolor in both
              // themes for SENT.
              myVh.tvName
                  .setTextColor(
                      context.getResources().getColor(R.color.textseencolor));

              myVh.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvLastMessage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvPoint
                  .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

              myVh.ivSeen
                  .setImageResource(R.drawable.check_circleout);
              break;
            // A delivered message shows check_circle in the badge, with the same text styling as
            // SENT.
            case Constant.DELIVERED:
              if (isDark) {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvLastMessage.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvPoint
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvTime.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
              } else {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.textseencolor));
                myVh.tvLastMessage
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolor));
                myVh.tvPoint
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolor));
                myVh.tvTime.setTextColor(
                    context.getResources().getColor(R.color.textseencolor));
              }
              myVh.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvLastMessage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvPoint
                  .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

              myVh.ivSeen
                  .setImageResource(R.drawable.check_circle);
              break;
            case Constant.NOT_SEEN:
              // unread: strong color and bold text
              if (isDark) {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.white));
                myVh.tvLastMessage.setTextColor(
                    context.getResources().getColor(R.color.white));
                myVh.tvPoint
                    .setTextColor(context.getResources().getColor(R.color.white));
                myVh.tvTime.setTextColor(context.getResources().getColor(R.color.white));
              } else {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.black));
                myVh.tvLastMessage.setTextColor(
                    context.getResources().getColor(R.color.black));
                myVh.tvPoint
                    .setTextColor(context.getResources().getColor(R.color.black));
                myVh.tvTime.setTextColor(context.getResources().getColor(R.color.black));
              }
              // Bold is derived from each view's current typeface. The other branches undo it with
              // defaultFromStyle.
              myVh.tvName.setTypeface(myVh.tvName.getTypeface(), Typeface.BOLD);
              myVh.tvLastMessage.setTypeface(myVh.tvLastMessage.getTypeface(), Typeface.BOLD);
              myVh.tvPoint
                  .setTypeface(myVh.tvPoint.getTypeface(), Typeface.NORMAL);
              myVh.tvTime.setTypeface(myVh.tvTime.getTypeface(), Typeface.BOLD);
              // States 3 and the default hide carSeen with GONE; it is shown again before the
              // switch for states 0 to 2.
              myVh.carSeen.setVisibility(View.GONE);

              break;
            // Any other seen type is styled like a seen row but shows no badge.
            default:
              if (isDark) {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvLastMessage.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvPoint
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolorDark));
                myVh.tvTime.setTextColor(
                    context.getResources().getColor(R.color.textseencolorDark));
              } else {
                myVh.tvName.setTextColor(
                    context.getResources().getColor(R.color.textseencolor));
                myVh.tvLastMessage
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolor));
                myVh.tvPoint
                    .setTextColor(
                        context.getResources().getColor(R.color.textseencolor));
                myVh.tvTime.setTextColor(
                    context.getResources().getColor(R.color.textseencolor));
              }
              myVh.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvLastMessage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvPoint
                  .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              myVh.carSeen.setVisibility(View.GONE);

              break;

          }

          // open the chat after the interstitial ad
          myVh.consParent.setOnClickListener(v -> {
            // Exceptions thrown while casting context or starting the ad are discarded.
            try {
              // position is captured when the row is bound. If items move without a rebind, the
              // callback receives the index from that bind.
              InterstitialUtils.getInstance()
                  .showInterstitialAd(() -> iChat.toChatActivity(position), (Activity) context);
            } catch (Exception ignored) {

            }
          });

          // Returning true keeps the long press from also opening the chat.
          myVh.consParent.setOnLongClickListener(v -> {
            (new DialogEditConversation(conversation, context, iChat, position,
                conversation.isGroup())).show(
                ((AppCompatActivity) context).getSupportFragmentManager(),
                "Dialog");
            return true;
          });

          break;


        // No data is bound for room rows. This case is not reached while getItemViewType returns
        // 1.
        case 2: //Room
          RecyHoderRoom room = (RecyHoderRoom) holder;

          break;
      }
    }
  }

  @Override
  public int getItemCount() {
    // Null entries are counted too. onBindViewHolder skips them.
    return conversations.size();
  }

  @Override
  public int getItemViewType(int position) {
    // A constant type means onCreateViewHolder only ever creates RecyHolder rows.
    return 1;
  }

  // declaring the ViewHolder class
  public static class RecyHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private, not private, so the binding class in this package can assign
     * and clear them.
     */
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivNotify)
    ImageView ivNotify;
    @BindView(R.id.ivSeen)
    ImageView ivSeen;
    @BindView(R.id.ivStory)
    ImageView ivStory;
    @BindView(R.id.ivGroupTop)
    ImageView ivGroupTop;
    @BindView(R.id.ivGroupBot)
    ImageView ivGroupBot;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLastMessage)
    TextView tvLastMessage;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.carActive)
    CardView carActive;
    @BindView(R.id.carSeen)
    CardView carSeen;
    @BindView(R.id.carStory)
    CardView carStory;
    @BindView(R.id.carInStory)
    CardView carInStory;
    @BindView(R.id.carTopGroup)
    CardView carTopGroup;
    @BindView(R.id.carBotGroup)
    CardView carBotGroup;
    @BindView(R.id.carAvatar)
    CardView carAvatar;
    @BindView(R.id.consParent)
    ConstraintLayout consParent;

    /**
     * ButterKnife.bind fills the annotated fields from v by id and throws if any view is missing,
     * so v must be an item_conversation row.
     */
    public RecyHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }

  /**
   * Room row with no view references. It is created only for view type 2.
   */
  public static class RecyHoderRoom extends RecyclerView.ViewHolder {

    public RecyHoderRoom(View v) {
      super(v);
    }


  }


}
