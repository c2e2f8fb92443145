/*
 * onCreated loads the conversation row from SqlManage and its message list from MyJSON, then draws
 * the header, builds the theme and the adapter, and wires the controls. Text, the like emoji,
 * voice clips, pictures and stickers all pass through sendOrReceive, which settles who sends, and
 * then through send, which chooses the row type, adds a time row when one is due and may start the
 * scripted auto-reply. Fragments, dialogs and adapters answer through the implemented interfaces
 * and change the same messageList and conversation. pendingValue, previewBitmap, isStick,
 * stickPath and dialog carry state from a prompt to its answer: they are written when the prompt
 * opens and read by the callback that answers it.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetix.xuuyen.fakeconversationchat.Adapters.MemberShortAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.Adapters.ReactAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AutoRepplyInterface;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.ColorPickerIf;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.MessageInterface;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.PreviewImage;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.ReactIf;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.StrickIf;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.receiveMessageInterface;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Message;
import com.jalmetix.xuuyen.fakeconversationchat.Models.SimpleMessage;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.DialogPickSticker;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Call.Call;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter.MessageAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter.MessageAdapterCusTheme;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.autoReply.FragmentAutoReply;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.previewImage.FragmentPreviewImage;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.setting.FragmentChatSetting;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.viewImage.FragmentViewImage;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewFriend.CreateFriendActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup.CreateNewGroup;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ListChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.VideoCall.VideoCall;
import com.jalmetix.xuuyen.fakeconversationchat.ui.videoGroupCall.AddVideoGroupCall;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Constant;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.EmojiUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;
import com.jalmetix.xuuyen.fakeconversationchat.utils.StatusBarUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ThemeUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Toask;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.Consumer;

/**
 * The chat screen, opened with the conversation id in the "id" extra. The user writes both sides:
 * each message is sent as me or, through the Send / Receive choice (hidden by the settings
 * switch), as the friend or a group member. The list is kept newest first, as Call and VideoCall
 * write it, and saved through MyJSON after every change.
 */
public class ChatActivity extends BaseActivity implements MessageInterface, receiveMessageInterface, ColorPickerIf,
        ReactIf, StrickIf, PreviewImage, AutoRepplyInterface {
    CardView carEnterMess, carActive, carActiveSmall, carActiveBig, carStory, carFooter, carFooterBlock, carTop, carBigAvt, carGrTop, carGrBot, carAvatar, carMem3;
    ConstraintLayout conAvatarMem, conFirst, consParent, conAction;
    EditText edtEnterMessage;
    ImageView ivAvatarMem1, ivAvatarMem2, ivBack, ivCall, ivVideoCall, ivInfo, ivMoreApp, ivCamera, ivImage, ivVoice, imgExpand, ivEmoji, ivBackGround, ivLike, ivSmallAvatar, ivBigAvatar, ivStory, ivGroupTop, ivGroupBot, ivVerified;
    LinearLayout lnBack, lnExpand, lnLike, lnViewProfile, lnImage, lnCamera, lnMic, lnMoreApp, lnCall, lnVideoCall, btnBack, lnInfo, lnSticker, lnNun;
    ProgressBar prLoad;
    RecyclerView reMessages;
    RelativeLayout lnBackground;
    ScrollView scroll;
    TextView tvBlock, tvLastName, tvActive, tvFullName, tvAreFriend, tvSchool, tvWork, tvFb, tvMoreMem, tvViewProfile;

    Conversation conversation;
    /**
     * Index 0 is the newest row; the reversed layout manager draws it at the bottom.
     */
    final List<Message> messageList = new ArrayList<>();
    final List<Member> memberList = new ArrayList<>();
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * isHint mirrors the settings switch that hides Send / Receive; isStick marks the picture in
     * preview as a sticker.
     */
    boolean isGroup, isHint, isStick;
    /**
     * pendingValue keeps the text or emoji id while a group member is picked; stickPath is the
     * file of the chosen sticker.
     */
    String pendingValue, stickPath;
    Bitmap previewBitmap;
    /**
     * Holds whichever of the member picker or the edit dialog is open, so the callbacks that
     * answer them can dismiss it.
     */
    AlertDialog dialog;
    DialogPickSticker dialogSticker;
    // The auto-reply script and its settings, played as the user sends as me.
    List<SimpleMessage> autoList = new ArrayList<>();
    /**
     * autoAfter is how many of my messages come before each round, autoCount the replies per
     * round, autoTyping 1 to show the typing row, autoIndex the next script entry, and sentCount
     * my messages since the last round.
     */
    int autoAfter, autoCount, autoTyping, autoIndex, sentCount;

    public static Bitmap modifyOrientation(Bitmap bitmap, String realPath) throws IOException {
        return ImageUtil.modifyOrientation(bitmap, realPath);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_chat;
    }

    @Override
    protected void darkTheme() {
        int black = ContextCompat.getColor(this, R.color.black), white = ContextCompat.getColor(this, R.color.white);
        StatusBarUtil.changeStatusBarColor(getWindow(), "#000000");
        consParent.setBackgroundColor(black);
        conFirst.setBackgroundColor(black);
        for (CardView c : Arrays.asList(carTop, carFooter, carFooterBlock, carActive, carActiveBig)) c.setCardBackgroundColor(black);
        carEnterMess.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
        for (TextView t : Arrays.asList(tvFullName, tvLastName, tvFb, tvViewProfile, tvMoreMem, edtEnterMessage)) t.setTextColor(white);
        lnViewProfile.setBackground(ContextCompat.getDrawable(this, R.drawable.ripplegray_dark));
    }

    @Override
    protected void lightTheme() {
        int white = ContextCompat.getColor(this, R.color.white);
        StatusBarUtil.setWhiteStatusBar(getWindow());
        for (CardView c : Arrays.asList(carTop, carFooter, carFooterBlock)) c.setCardBackgroundColor(white);
        carEnterMess.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
    }

    @Override
    protected void onCreated() {
        String id = getIntent().getStringExtra("id");
        // Every row is scanned, and the last one whose id equals the extra is kept.
        for (Conversation c : new SqlManage().getAllValues()) {
            if (c.getId().equals(id)) conversation = c;
        }
        isGroup = conversation.isGroup();
        // The TypeToken keeps the element type, which a plain class literal would lose to erasure.
        List<Message> saved = new Gson().fromJson(MyJSON.getData(this, id), new TypeToken<ArrayList<Message>>() {
        }.getType());
        messageList.addAll(saved);
        if (isGroup) {
            // Member names and avatars are kept "~"-joined in school and work.
            String[] names = conversation.getSchool().split("~"), avatars = conversation.getWork().split("~");
            // Example: school "x~y~z" with work "a.jpg~b.jpg" gives z an empty avatar; the bound
            // also covers String.split dropping trailing empty parts.
            for (int i = 0; i < names.length; i++) memberList.add(new Member(names[i], i < avatars.length ? avatars[i] : ""));
        }
        // reverseLayout true draws index 0 at the bottom, matching the newest-first list.
        reMessages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        showHeader();
        // applyTheme creates the adapter that save notifies, so it must run before setEvent lets
        // anything be sent.
        applyTheme();
        setEvent();
        scrollToNewest();
    }

    /** The newest message is laid out last, at the bottom of the scroll content. */
    private void scrollToNewest() {
        // post waits for layout, so the content height is already measured when the scroll
        // happens.
        scroll.post(() -> scroll.scrollTo(0, scroll.getChildAt(0).getHeight()));
    }

    private void showHeader() {
        String name = conversation.getName(), avatar = conversation.getAvatar();
        tvFullName.setText(name);
        tvLastName.setText(name);
        ivVerified.setVisibility(conversation.isSocial() ? View.VISIBLE : View.GONE);
        tvActive.setText(conversation.isActive() ? getString(R.string.ActiveNow) : conversation.getActiveTime());
        carActive.setVisibility(conversation.isActive() ? View.VISIBLE : View.GONE);
        carActiveBig.setVisibility(conversation.isActive() ? View.VISIBLE : View.GONE);
        carStory.setVisibility(conversation.isStory() ? View.VISIBLE : View.INVISIBLE);
        if (conversation.isStory() && !conversation.getStory().isEmpty()) ImageUtil.showImage(this, conversation.getStory(), ivStory);
        if (!avatar.isEmpty()) {
            ImageUtil.showImage(this, avatar, ivSmallAvatar);
            ImageUtil.showImage(this, avatar, ivBigAvatar);
        }
        boolean isPage = conversation.isPage();
        // Being a group takes precedence over the friend flag when the intro line is picked.
        tvAreFriend.setText(isGroup ? R.string.YouCreatedThisGroup : conversation.isFriend() ? R.string.YouAreFriendsOnFacebook : R.string.YouAreNotFriendsOnFacebook);
        // A page shows school and work as entered; a person gets the StudiesAt and WorksAt labels
        // in front.
        tvSchool.setText(isPage ? conversation.getSchool() : getString(R.string.StudiesAt) + " " + conversation.getSchool());
        tvWork.setText(isPage ? conversation.getWork() : getString(R.string.WorksAt) + " " + conversation.getWork());
        tvSchool.setVisibility(isGroup || conversation.getSchool().isEmpty() ? View.GONE : View.VISIBLE);
        tvWork.setVisibility(isGroup || conversation.getWork().isEmpty() ? View.GONE : View.VISIBLE);
        if (isGroup && memberList.size() > 1) {
            // A group shows two member avatars, and in the intro the count of the others.
            carBigAvt.setVisibility(View.GONE);
            conAvatarMem.setVisibility(View.VISIBLE);
            ImageUtil.showImage(this, memberList.get(0).getAvt(), ivAvatarMem1);
            ImageUtil.showImage(this, memberList.get(1).getAvt(), ivAvatarMem2);
            carMem3.setVisibility(memberList.size() > 2 ? View.VISIBLE : View.GONE);
            // Example: five members show the first two avatars and "+3"; with exactly two members
            // the third card is hidden.
            tvMoreMem.setText("+" + (memberList.size() - 2));
            // When the group has no avatar of its own, the first two members' pictures stand in
            // for it.
            if (avatar.isEmpty()) {
                carAvatar.setVisibility(View.INVISIBLE);
                carGrTop.setVisibility(View.VISIBLE);
                carGrBot.setVisibility(View.VISIBLE);
                ImageUtil.showImage(this, memberList.get(0).getAvt(), ivGroupTop);
                ImageUtil.showImage(this, memberList.get(1).getAvt(), ivGroupBot);
            }
        }
        // A blocked conversation swaps the input footer for the blocked one.
        carFooter.setVisibility(conversation.isBlock() ? View.GONE : View.VISIBLE);
        carFooterBlock.setVisibility(conversation.isBlock() ? View.VISIBLE : View.GONE);
    }

    /**
     * Colours the screen by the conversation's theme and builds the adapter for it: a custom theme
     * uses MessageAdapterCusTheme, whose bubbles read the theme name from "ThemeColor".
     */
    private void applyTheme() {
        String theme = conversation.getTheme();
        boolean custom = ThemeUtil.isCustomTheme(theme);
        // The base dark or light colours go on first; ThemeUtil is handed the same cards
        // afterwards.
        if (getDarkTheme()) darkTheme();
        else lightTheme();
        ivBackGround.setVisibility(View.GONE);
        // Written before the adapter below is built, because its bubbles read this key.
        if (custom) PrefManager.getInstance().put("ThemeColor", theme);
        // The first four icons take the theme's end colour, the rest its start colour.
        ThemeUtil.setThemeAndColorFilter(Arrays.asList(ivMoreApp, ivCamera, ivImage, ivVoice, ivBack, ivCall, ivVideoCall, ivInfo, ivEmoji, imgExpand),
                theme, lnBackground, ivBackGround, carTop, carFooter, carEnterMess, carFooterBlock, getWindow(), this);
        showLike();
        // A fresh adapter on each call lets a theme from colorPicked take effect on old rows;
        // MessageAdapter also gets whether the light theme is on.
        adapter = custom ? new MessageAdapterCusTheme(this, messageList, conversation.getAvatar(), conversation.isActive(), this, theme, isGroup)
                : new MessageAdapter(this, messageList, conversation.getAvatar(), conversation.isActive(), this, theme, isGroup, !getDarkTheme());
        reMessages.setAdapter(adapter);
    }

    private void showLike() {
        // Cleared first, so the tint of the send icon does not stay on the emoji image.
        ivLike.clearColorFilter();
        if (edtEnterMessage.getText().length() > 0) {
            ivLike.setImageResource(R.drawable.ic_send_message);
            ThemeUtil.setColorFilterOneImage(ivLike, conversation.getTheme(), this);
        } else EmojiUtil.setEmojiToImageLike(conversation.getEmoji(), ivLike, conversation.getTheme());
    }

    private void setEvent() {
        lnBack.setOnClickListener(v -> onBackPressed());
        btnBack.setOnClickListener(v -> openSetting());
        lnInfo.setOnClickListener(v -> openSetting());
        lnViewProfile.setOnClickListener(v -> openSetting());
        // Choosing Send passes Constant.ME to the call screen as its type, and Receive passes
        // Constant.FRIEND.
        lnCall.setOnClickListener(v -> sendOrReceive(me -> {
            if (isGroup) intentToGroupCall(me ? Constant.ME : Constant.FRIEND);
            else intentToCall(me ? Constant.ME : Constant.FRIEND);
        }));
        lnVideoCall.setOnClickListener(v -> sendOrReceive(me -> {
            if (isGroup) intentToGroupVideoCall(me ? Constant.ME : Constant.FRIEND);
            else intentToVideoCall(me ? Constant.ME : Constant.FRIEND);
        }));
        edtEnterMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While typing the icons fold behind the expand arrow and the like becomes send.
                lnNun.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                lnExpand.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                showLike();
            }
        });
        lnExpand.setOnClickListener(v -> {
            lnNun.setVisibility(View.VISIBLE);
            lnExpand.setVisibility(View.GONE);
        });
        lnLike.setOnClickListener(v -> {
            String text = edtEnterMessage.getText().toString();
            // Blank or whitespace-only input sends the conversation's emoji id instead of text and
            // leaves the field as it is.
            if (text.trim().isEmpty()) sendOrReceive(Constant.EMOJICODE, "" + conversation.getEmoji());
            else {
                // Cleared before sending, so the watcher folds the icons back and the like icon
                // returns.
                edtEnterMessage.setText("");
                sendOrReceive(Constant.TEXTCODE, text);
            }
        });
        lnMic.setOnClickListener(v -> {
            SeekBar bar = new SeekBar(this);
            // The length runs from 0 to 120 seconds and starts at 10; 0 is raised to 1 when added.
            bar.setMax(120);
            bar.setProgress(10);
            new AlertDialog.Builder(this).setTitle(R.string.VoiceMessage).setView(bar)
                    .setPositiveButton(R.string.Add, (d, i) -> sendOrReceive(Constant.VOICE_CODE, "" + Math.max(1, bar.getProgress()))).show();
        });
        lnSticker.setOnClickListener(v -> {
            dialogSticker = new DialogPickSticker(this, this);
            dialogSticker.show(getSupportFragmentManager(), "sticker");
        });
        lnImage.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, Constant.LOAD_IMAGE);
        });
        lnCamera.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Without permission, the camera is started from onRequestPermissionsResult once
                // access is granted.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constant.CAMERA_REQUEST);
            } else requestPermissions(new String[]{Manifest.permission.CAMERA}, Constant.CAMERA_PERMISSION_CODE);
        });
        lnMoreApp.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.AutoRepply), getString(R.string.AddTime)}, (d, i) -> {
                    if (i == 0) openFragment(new FragmentAutoReply(autoList, isGroup, memberList, this, this));
                    else if (!messageList.isEmpty() && messageList.get(0).getSendType() == Constant.TIME) {
                        Toask.sort(this, getString(R.string.CantAddTime));
                    } else {
                        messageList.add(0, timeRow());
                        save();
                    }
                }).show());
    }

    private void openSetting() {
        openFragment(new FragmentChatSetting(this, conversation, this, this, isGroup, isHint));
    }

    private void openFragment(Fragment fragment) {
        // add rather than replace keeps the chat underneath, and the back-stack entry lets
        // onBackPressed close the fragment first.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    /**
     * Sends at once as me while the receive choice is hidden; otherwise asks Send or Receive.
     */
    private void sendOrReceive(Consumer<Boolean> go) {
        // Item 0 is Send, so go gets true for me and false for receive.
        if (isHint) go.accept(true);
        else new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.Send), getString(R.string.Receive)},
                (d, i) -> go.accept(i == 0)).show();
    }

    /**
     * code is TEXTCODE, EMOJICODE, IMAGECODE or VOICE_CODE; in a group the friend side is a member
     * picked from the list, who comes back through receiveMessageInterface.
     */
    private void sendOrReceive(int code, String value) {
        // Stored before any prompt, because the group member callbacks read it later instead of
        // value.
        pendingValue = value;
        sendOrReceive(me -> {
            if (me || !isGroup) send(me, "", code, value);
            else {
                View view = getLayoutInflater().inflate(R.layout.dialog_pick_mem, null);
                RecyclerView reSentBy = view.findViewById(R.id.re_sent_by);
                reSentBy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
                reSentBy.setAdapter(new MemberShortAdapter(memberList, this, this, code, false,
                        code == Constant.VOICE_CODE ? Integer.parseInt(value) : 0));
                dialog = new AlertDialog.Builder(this).setView(view).show();
            }
        });
    }

    /**
     * Adds one message at the head of the list. Text joins the run of its sender: the previous
     * alone row becomes the top of the run and a bottom row the centre, the new one the bottom.
     * value is the text, the emoji id, the image path or the voice length in seconds.
     */
    private void send(boolean me, String member, int code, String value) {
        insertTime();
        String name = me || !isGroup ? conversation.getName() : member, avatar = me ? "" : avatarOf(member);
        // insertTime guarantees a row exists here, since it adds a time row to an empty list.
        Message prev = messageList.get(0);
        int type;
        if (code == Constant.TEXTCODE) {
            // Each array lists the single, top, centre and bottom types for one side.
            int[] run = me ? (isGroup ? new int[]{Constant.SEND_SINGLE_GROUP, Constant.SEND_TOP, Constant.SEND_CENTER, Constant.SEND_BOTTOM_GROUP}
                    : new int[]{Constant.SEND_SINGLE, Constant.SEND_TOP, Constant.SEND_CENTER, Constant.SEND_BOTTOM})
                    : (isGroup ? new int[]{Constant.RECEIVE_SINGLE_GROUP, Constant.RECEIVE_TOP, Constant.RECEIVE_CENTER, Constant.RECEIVE_BOTTOM_GROUP}
                    : new int[]{Constant.RECEIVE_SINGLE, Constant.RECEIVE_TOP, Constant.RECEIVE_CENTER, Constant.RECEIVE_BOTTOM});
            int p = prev.getSendType();
            // Worked: a previous SEND_SINGLE from the same name becomes SEND_TOP and the new row
            // SEND_BOTTOM; a further send turns that SEND_BOTTOM into SEND_CENTER. A time row or
            // another sender in between starts a new single row.
            if ((p == run[0] || p == run[3]) && prev.getFriendName().equals(name)) {
                prev.setSendType(p == run[0] ? run[1] : run[2]);
                type = run[3];
            } else type = run[0];
        } else if (code == Constant.EMOJICODE) type = me ? Constant.EMOJI : Constant.EMOJI_FRIEND;
        else if (code == Constant.IMAGECODE) type = me ? (isGroup ? Constant.SEND_IMG_SINGLE_GROUP : Constant.SEND_IMG_SINGLE)
                : (isGroup ? Constant.RECEIVE_IMG_SINGLE_GROUP : Constant.RECEIVE_IMG_SINGLE);
        else type = me ? Constant.SEND_VOICE : Constant.RECEIVE_VOICE;
        boolean voice = code == Constant.VOICE_CODE;
        // The theme field carries the emoji id, the image path, or the voice wave variant 1 to 3.
        String theme = code == Constant.TEXTCODE ? "" : voice ? "" + (new Random().nextInt(3) + 1) : value;
        // The text is stored only for text rows; isStick counts only for image rows, where it
        // tells a sticker from a picture.
        messageList.add(0, new Message(1, code == Constant.TEXTCODE ? value : "", me ? Constant.ME : Constant.FRIEND, type,
                new DateTime(this).getFullTime(), name, false, 100, theme, isGroup ? conversation.getWork() : "", avatar, "",
                voice ? Integer.parseInt(value) : 1, code == Constant.IMAGECODE && isStick));
        save();
        // Only my messages count, and only while script entries remain: with autoAfter 2, the
        // second counted send resets sentCount and plays a round. Replies call send with me false,
        // so they never start another round.
        if (me && autoIndex < autoList.size() && ++sentCount >= autoAfter) {
            sentCount = 0;
            playAutoReply();
        }
    }

    /**
     * Adds a time row first when the list is empty or the newest message is not from the last
     * five minutes, as Call does.
     */
    private void insertTime() {
        String last = "";
        if (!messageList.isEmpty()) {
            // Only the part after the last "-" is compared, the same part that save stores as
            // lastMessageTime.
            String[] parts = messageList.get(0).getTime().split("-");
            last = parts[parts.length - 1];
        }
        // && binds tighter than ||, so an empty list always gets a time row; otherwise a row is
        // added only when the newest row is not already a time row and distanceTime rejects its
        // time.
        if (messageList.isEmpty() || messageList.get(0).getSendType() != Constant.TIME && !new DateTime(this).distanceTime(last)) {
            messageList.add(0, timeRow());
        }
    }

    /**
     * A time row has the current time, ME as sender and type TIME, which is how save, insertTime
     * and Add time recognise it.
     */
    private Message timeRow() {
        return new Message(1, "", Constant.ME, Constant.TIME, new DateTime(this).getFullTime(), Constant.ME, false,
                100, "", "", "", "", 1, false);
    }

    private String avatarOf(String member) {
        String avatar = "";
        // The last member with that name wins, and an unknown name gives "".
        for (Member m : memberList) if (m.getName().equals(member)) avatar = m.getAvt();
        return avatar;
    }

    /**
     * Saves the list and puts its newest message, time and seen state on the conversation row.
     */
    private void save() {
        // Written under the conversation id, the key onCreated reads back.
        MyJSON.saveData(this, new Gson().toJson(messageList), conversation.getId());
        for (Message m : messageList) {
            // Time and typing rows are skipped, so the preview shows the newest real message; when
            // only such rows exist, the conversation keeps its old preview.
            if (m.getSendType() == Constant.TIME || m.getSendType() == Constant.AUTO_REP) continue;
            String[] time = m.getTime().split("-");
            conversation.setLastMessage(lastMessage(m));
            conversation.setLastMessageTime(time[time.length - 1]);
            conversation.setSeenType(m.getSentBy().equals(Constant.ME) ? 0 : 4);
            break;
        }
        new SqlManage().update(conversation);
        // The whole list is redrawn because send may also have changed the type of the row before
        // the new one.
        adapter.notifyDataSetChanged();
        scrollToNewest();
    }

    private String lastMessage(Message m) {
        String[] words = m.getFriendName().split(" ");
        // Example: a sender named "x y z" gives "z " in front of the received phrases.
        String who = words[words.length - 1] + " ";
        switch (m.getSendType()) {
            case Constant.SEND_SINGLE: case Constant.SEND_TOP: case Constant.SEND_CENTER: case Constant.SEND_BOTTOM:
            case Constant.SEND_SINGLE_GROUP: case Constant.SEND_BOTTOM_GROUP:
                return getString(R.string.YouYou) + " " + m.getContentMassage();
            case Constant.SEND_UNSENT: case Constant.SEND_UNSENT_GROUP:
                return getString(R.string.YouUnsentAMessage);
            case Constant.RECEIVE_UNSENT: case Constant.RECEIVE_UNSENT_GROUP:
                return who + getString(R.string.UnsentAMessage);
            case Constant.EMOJI:
                return getString(R.string.YouSentAEmoji);
            case Constant.EMOJI_FRIEND:
                return who + getString(R.string.SentAnEmoji);
            case Constant.SEND_IMG_SINGLE: case Constant.SEND_IMG_SINGLE_GROUP:
                return getString(R.string.YouSendAPhoto);
            case Constant.RECEIVE_IMG_SINGLE: case Constant.RECEIVE_IMG_SINGLE_GROUP:
                return who + getString(R.string.SendAPhoto);
            case Constant.SEND_VOICE:
                return getString(R.string.YouSentAvoiceClip);
            case Constant.RECEIVE_VOICE:
                return who + getString(R.string.SentAVoiceMessage);
            default:
                // Received text rows, and any type not listed, show the bare content.
                return m.getContentMassage();
        }
    }

    /**
     * Plays the next replies of the script as the friend (or their member), after the typing
     * bubble when it is on.
     */
    private void playAutoReply() {
        // Copied because subList is a view; with five entries, autoIndex 3 and autoCount 3, the
        // round takes entries 3 and 4.
        List<SimpleMessage> next = new ArrayList<>(autoList.subList(autoIndex, Math.min(autoIndex + autoCount, autoList.size())));
        autoIndex += next.size();
        // The typing row shows the first reply's sender.
        String by = next.get(0).getBy(), avatar = avatarOf(by);
        Message typing = new Message(1, "", Constant.FRIEND, Constant.AUTO_REP, new DateTime(this).getFullTime(), by, false,
                100, "", "", avatar, "", 1, false);
        if (autoTyping == 1) {
            messageList.add(0, typing);
            adapter.notifyDataSetChanged();
        }
        // The replies appear 1500 ms later, whether or not a typing row is shown.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // When typing is off the row was never added, and remove changes nothing.
            messageList.remove(typing);
            // Each reply goes through send as received, so it gets time rows, run grouping and a
            // save.
            for (SimpleMessage s : next) send(false, s.getBy(), Constant.TEXTCODE, s.getMessage());
        }, 1500);
    }

    @Override
    public void onBackPressed() {
        // Open fragments close first; only after that does back leave for the conversation list.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, ListChatActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data does nothing.
        if (resultCode != RESULT_OK || data == null) return;
        try {
            if (requestCode == Constant.LOAD_IMAGE) {
                Uri uri = data.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // The bitmap is turned upright from the file's orientation data before the
                // preview.
                bitmap = modifyOrientation(bitmap, ImageUtil.getRealImagePath(uri));
                ImageUtil.deleteTempFile();
                openPreview(bitmap, false);
            } else if (requestCode == Constant.CAMERA_REQUEST) {
                // The capture intent carries no output file, so only the small bitmap in the
                // "data" extra comes back.
                openPreview((Bitmap) data.getExtras().get("data"), false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.CAMERA_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constant.CAMERA_REQUEST);
        }
    }

    private void openPreview(Bitmap bitmap, boolean stick) {
        // Kept for sendPicture, which runs when the preview fragment answers.
        previewBitmap = bitmap;
        isStick = stick;
        openFragment(new FragmentPreviewImage(bitmap, this, this, isGroup, memberList, this, stick));
    }

    @Override
    public void getStickPath(String pathStick) {
        // The sticker goes through the same preview as a picture, with stick true so its own file
        // is sent.
        dialogSticker.dismiss();
        stickPath = pathStick;
        openPreview(BitmapFactory.decodeFile(pathStick), true);
    }

    @Override
    public void sendImage(boolean me, boolean isStick) {
        sendPicture(me, "");
    }

    @Override
    public void sendGroupImage(String name, boolean isStick) {
        // A picture sent on behalf of a group member always goes out as received.
        sendPicture(false, name);
    }

    /**
     * A sticker is sent by its own file; a picture is first saved as "<bitmap>.jpg" in the chat's
     * own "Image" + id directory, which deleting the chat empties.
     */
    private void sendPicture(boolean me, String member) {
        String file = stickPath;
        try {
            if (!isStick) file = ImageUtil.saveImage(previewBitmap, "Image" + conversation.getId()) + "/" + previewBitmap.toString() + ".jpg";
        } catch (IOException e) {
            e.printStackTrace();
            // When the save fails, the preview stays open and nothing is sent.
            return;
        }
        // Closes the preview before the row is added.
        getSupportFragmentManager().popBackStack();
        send(me, member, Constant.IMAGECODE, file);
    }

    @Override
    public void receiveGroup(String name) {
        // pendingValue still holds the text from the sendOrReceive call that opened this picker.
        dialog.dismiss();
        send(false, name, Constant.TEXTCODE, pendingValue);
    }

    @Override
    public void senVoiceGroup(String name, int seconds) {
        dialog.dismiss();
        // The seconds come from the member picker rather than from pendingValue.
        send(false, name, Constant.VOICE_CODE, "" + seconds);
    }

    @Override
    public void sendGroupEmoji(String name) {
        dialog.dismiss();
        send(false, name, Constant.EMOJICODE, pendingValue);
    }

    @Override
    public void setHintReceive(boolean receive) {
        // true hides the Send / Receive choice, so every send goes out as me.
        isHint = receive;
    }

    /**
     * Long press on a row: react (tap the same reaction again to take it off), unsend or remove.
     */
    @Override
    public void editMessage(int position, boolean reacted, int reactName) {
        RecyclerView reacts = new RecyclerView(this);
        reacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reacts.setAdapter(new ReactAdapter(Constant.getListReact(), this, position, this));
        // The dialog holds the reaction strip above the Unsend and Remove items; setReact
        // dismisses it.
        dialog = new AlertDialog.Builder(this).setView(reacts)
                .setItems(new String[]{getString(R.string.UnsendMessage), getString(R.string.Remove)}, (d, i) -> {
                    Message m = messageList.get(position);
                    // Remove drops the row; unsend keeps it as an unsent row for whichever side
                    // sent it; save then recomputes the preview.
                    if (i == 1) messageList.remove(position);
                    else if (m.getSentBy().equals(Constant.ME)) m.setSendType(isGroup ? Constant.SEND_UNSENT_GROUP : Constant.SEND_UNSENT);
                    else m.setSendType(isGroup ? Constant.RECEIVE_UNSENT_GROUP : Constant.RECEIVE_UNSENT);
                    save();
                }).show();
    }

    @Override
    public void setReact(int posId, int reactId) {
        Message m = messageList.get(posId);
        // Worked: with reaction 2 set, picking 2 takes it off; picking 3 switches to 3 and keeps
        // it on.
        m.setReact(!(m.isReact() && m.getReactName() == reactId));
        m.setReactName(reactId);
        dialog.dismiss();
        save();
    }

    /**
     * The adapters pass the day, the month counted from 1, the year, the hour and the minute of the
     * time row, and the language whose pattern DateTime reads back.
     */
    @Override
    public void showPickDateTimeDialog(int startDay, int startMonth, int startYear, int startHour, int startMin, String language, boolean isSend, int position) {
        // The date picker counts months from 0, hence startMonth - 1; after a date is picked, the
        // time picker opens in 12-hour mode.
        new DatePickerDialog(this, (v, year, month, day) -> new TimePickerDialog(this, (t, hour, minute) -> {
            Calendar calendar = Calendar.getInstance();
            // month arrives 0-based from the date picker, as Calendar.set expects.
            calendar.set(year, month, day, hour, minute);
            // Vietnamese uses a 24-hour clock; any other language gets a 12-hour clock with the
            // am/pm marker in English.
            SimpleDateFormat format = language.equals("vi") ? new SimpleDateFormat("EEE, d MMM, yyyy 'lúc' HH:mm", Locale.getDefault())
                    : new SimpleDateFormat("EEE, MMM d, yyyy 'at' hh:mm aaa", Locale.ENGLISH);
            messageList.get(position).setTime(format.format(calendar.getTime()));
            save();
        }, startHour, startMin, false).show(), startYear, startMonth - 1, startDay).show();
    }

    @Override
    public void viewImage(String path) {
        openFragment(new FragmentViewImage(this, path));
    }

    private void toCall(Class<?> screen, String type) {
        Intent intent = new Intent(this, screen);
        // The call screens get the conversation as Gson JSON and who calls in "type"; the chat
        // then closes.
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    @Override
    public void intentToCall(String name) {
        toCall(Call.class, name);
    }

    @Override
    public void intentToGroupVideoCall(String name) {
        toCall(AddVideoGroupCall.class, name);
    }

    /**
     * No group voice-call screen exists; Call shows any conversation.
     */
    @Override
    public void intentToGroupCall(String name) {
        toCall(Call.class, name);
    }

    @Override
    public void intentToVideoCall(String name) {
        toCall(VideoCall.class, name);
    }

    @Override
    public void toEditProfile() {
        // A group opens the group editor and anyone else the friend editor, each with the
        // conversation as JSON.
        Intent intent = new Intent(this, isGroup ? CreateNewGroup.class : CreateFriendActivity.class);
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("activity", "Chats");
        startActivity(intent);
        finish();
    }

    @Override
    public void colorPicked(String colorCode) {
        conversation.setTheme(colorCode);
        new SqlManage().update(conversation);
        // Rebuilds the colours and the adapter so existing bubbles take the new theme.
        applyTheme();
    }

    @Override
    public void emojiPicked(int emojiId) {
        conversation.setEmoji(emojiId);
        new SqlManage().update(conversation);
        // Only the like icon changes; emoji rows already sent keep the id stored in them.
        showLike();
    }

    @Override
    public void removeMem(int position) {
    }

    @Override
    public void backupData() {
    }

    @Override
    public void startAutoRep(List<SimpleMessage> messages, int replyAfter, int replyCount, int typing) {
        // Called with (script, reply after 1-3 messages, replies at a time 1-3, typing 1/0).
        autoList = messages;
        autoAfter = replyAfter;
        autoCount = replyCount;
        autoTyping = typing;
        // Resetting the index and the count makes a new script start from its first entry.
        autoIndex = 0;
        sentCount = 0;
    }
}
