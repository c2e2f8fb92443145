/*
 * Shows and edits the settings of one chat: avatar, name, verified badge, mute icon, reaction
 * emoji and theme color, plus call, video call, profile and receive-hint controls. onCreateView
 * maps views, applies the light or dark palette from the DarkMode preference, attaches listeners,
 * then fills in the conversation's details. Calls, profile and hint changes go straight to
 * MessageInterface, with isGroup choosing the group or one-to-one call methods. Theme and emoji
 * are chosen in dialogs that call back into this class as a ColorPickerIf; each callback refreshes
 * the local preview, dismisses its dialog and then forwards the choice to pickerIf.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.ColorPickerIf;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.MessageInterface;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.DialogColorPicker;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.DialogEmojiPicker;
import com.jalmetix.xuuyen.fakeconversationchat.utils.EmojiUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ThemeUtil;

public class FragmentChatSetting extends Fragment implements ColorPickerIf {
    LinearLayout lnProfile, lnAudio, lnBack, lnVideo, lnMute;
    ConstraintLayout lnColor, lnEmoji, conParrent;
    ImageView imgBack, imgAudioCall, imgVideoCall, imgProfile, imgMute, imgBigAvt, imgVetified, imgEmoji;
    TextView txtFullName, txtCall, txtVideo, txtProfile, txtReceive, txtMute, txtThem, txtEmoji;
    LabeledSwitch aSwitch;
    boolean isGroup;

    DialogColorPicker colorPickerDialog;
    DialogEmojiPicker emojiPickerDialog;
    Context mContext;
    Conversation conversation;
    MessageInterface anInterface;
    /**
     * Receives the final color and emoji choices after this screen has updated its own previews;
     * the dialogs themselves call this fragment, not pickerIf.
     */
    ColorPickerIf pickerIf;
    /**
     * Initial receive-hint state; the switch shows its inverse.
     */
    boolean isHint;
    LinearLayout lnColorReview;
    private boolean darkTheme;

    /**
     * mContext must be a FragmentActivity, since both picker dialogs are shown with its support
     * fragment manager.
     */
    public FragmentChatSetting(Context mContext, Conversation conversation, ColorPickerIf pickerIf, MessageInterface anInterface, boolean isGroup, boolean isHint) {
        this.anInterface = anInterface;
        this.pickerIf = pickerIf;
        this.conversation = conversation;
        this.mContext = mContext;
        this.isGroup = isGroup;
        this.isHint = isHint;
    }

    /**
     * Leaves every field null or false; only the other constructor supplies the conversation,
     * context and callbacks.
     */
    public FragmentChatSetting() {

    }

    public static FragmentChatSetting newInstance() {
        return new FragmentChatSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_setting, container, false);
        Mapping(view);
        // Only a stored value of exactly 1 selects the dark palette; any other value gives light.
        if (PrefManager.getInstance().get("DarkMode", Integer.class) == 1) {
            darkTheme = true;
        } else {
            darkTheme = false;
        }
        if (darkTheme) {
            setDarkTheme();
        } else {
            seLightTheme();
        }
        // Both calls need the views Mapping filled; setDetail also needs conversation to be set.
        setEvent();
        setDetail();
        return view;
    }

    /**
     * Mirrors setDarkTheme view by view with black text and icons, a white background and the
     * light ripple; a view added to one palette needs the same change in the other.
     */
    private void seLightTheme() {
        conParrent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        imgBack.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
        imgAudioCall.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
        imgVideoCall.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
        imgProfile.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
        imgMute.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
        lnAudio.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripplegray));
        lnVideo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripplegray));
        lnProfile.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripplegray));
        lnMute.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripplegray));
        txtFullName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        txtCall.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        txtVideo.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        txtProfile.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        txtMute.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        txtThem.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        txtEmoji.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        txtReceive.setTextColor(ContextCompat.getColor(mContext, R.color.black));

    }

    private void setDarkTheme() {
        // Only the background change is guarded; an exception there is dropped and the rest of the
        // dark palette still applies.
        try {
            conParrent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
        } catch (Exception e) {

        }
        imgBack.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        imgAudioCall.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        imgVideoCall.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        imgProfile.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        imgMute.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        lnAudio.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripplegray_dark));
        lnVideo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripplegray_dark));
        lnProfile.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripplegray_dark));
        lnMute.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripplegray_dark));
        txtFullName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txtCall.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txtVideo.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txtProfile.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txtMute.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txtThem.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txtEmoji.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txtReceive.setTextColor(ContextCompat.getColor(mContext, R.color.white));

    }

    private void setDetail() {
        // An empty avatar string skips loading, leaving the layout's default picture.
        if (!conversation.getAvatar().equals("")) {
            ImageUtil.showImage(getContext(), conversation.getAvatar(), imgBigAvt);
        }
        // Concatenating with an empty string turns the name into text, so a null name would show
        // as the word null.
        txtFullName.setText(conversation.getName() + "");
        // The verified badge shows only for social conversations; GONE also frees its space in the
        // layout.
        imgVetified.setVisibility(conversation.isSocial() ? View.VISIBLE : View.GONE);
        imgMute.setImageResource(conversation.isMute() ? R.drawable.ic_baseline_notifications_off_24_black : R.drawable.ic_baseline_notifications_24_black);
        // The stored emoji id and theme code are drawn by the same helpers the picker callbacks
        // use, so the first preview and later updates look alike.
        EmojiUtil.setMessageReact(conversation.getEmoji(), imgEmoji);
        ThemeUtil.setTheme(getContext(), conversation.getTheme(), lnColorReview);
    }

    private void setEvent() {
        lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        lnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openColorPickerDialog();
            }
        });
        lnEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEmojiPickerDialog();
            }
        });
        // Both call rows pass the fixed string "me"; isGroup alone decides between the group and
        // one-to-one interface methods.
        lnAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGroup) {
                    anInterface.intentToGroupCall("me");
                } else {
                    anInterface.intentToCall("me");
                }

            }
        });
        lnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGroup) {
                    anInterface.intentToGroupVideoCall("me");
                } else {
                    anInterface.intentToVideoCall("me");
                }
            }
        });
        lnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anInterface.toEditProfile();
            }
        });
        // The switch is the inverse of the hint flag: turning it on calls setHintReceive(false),
        // turning it off calls setHintReceive(true).
        aSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                anInterface.setHintReceive(!isOn);
            }
        });


    }

    private void openColorPickerDialog() {
        // A new dialog is built on each tap and kept in the field so colorPicked can dismiss it;
        // it gets this fragment as its callback and the conversation's current theme.
        colorPickerDialog = new DialogColorPicker(this, mContext, conversation.getTheme());
        colorPickerDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    private void openEmojiPickerDialog() {
        emojiPickerDialog = new DialogEmojiPicker(this, mContext, conversation.getEmoji());
        // Uses its own tag, dialogEm, so it stays distinct from the color dialog's tag in the
        // fragment manager.
        emojiPickerDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialogEm");
    }

    private void Mapping(View view) {
        lnBack = view.findViewById(R.id.btn_back_frm);
        imgBack = view.findViewById(R.id.ivBack);
        imgAudioCall = view.findViewById(R.id.img_audio_call);
        imgVideoCall = view.findViewById(R.id.ivVideoCall);
        imgProfile = view.findViewById(R.id.ivProfile);
        imgMute = view.findViewById(R.id.img_mute);
        imgBigAvt = view.findViewById(R.id.ivBigAvatar);
        txtFullName = view.findViewById(R.id.tvFullName);
        imgVetified = view.findViewById(R.id.ivVerified);
        imgEmoji = view.findViewById(R.id.ivEmoji);
        lnColorReview = view.findViewById(R.id.lnThemeView);
        lnColor = view.findViewById(R.id.ln_themme);
        lnEmoji = view.findViewById(R.id.ln_emoji);
        lnAudio = view.findViewById(R.id.ln_audio_call);
        lnVideo = view.findViewById(R.id.ln_video_call);
        lnProfile = view.findViewById(R.id.ln_profile);
        lnMute = view.findViewById(R.id.ln_mute);
        txtCall = view.findViewById(R.id.txt_audio);
        txtVideo = view.findViewById(R.id.txt_video);
        txtProfile = view.findViewById(R.id.txt_profile);
        txtMute = view.findViewById(R.id.tvMute);
        txtThem = view.findViewById(R.id.txt_them);
        txtEmoji = view.findViewById(R.id.txt_emoji);
        conParrent = view.findViewById(R.id.consParent);
        txtReceive = view.findViewById(R.id.txt_receive);
        aSwitch = view.findViewById(R.id.switch_dark);
        // Set before setEvent attaches the listener, so this initial state never reaches
        // anInterface. Example: isHint true shows the switch off.
        aSwitch.setOn(!isHint);


    }

    /**
     * Callback for the color dialog, which was given this fragment as its listener. The preview
     * updates first, then the dialog closes, then the code is forwarded; conversation itself is
     * not changed here. dismissAllowingStateLoss lets the dismissal go through even after the
     * activity state has been saved.
     */
    @Override
    public void colorPicked(String colorCode) {
        ThemeUtil.setTheme(getContext(), colorCode, lnColorReview);
        colorPickerDialog.dismissAllowingStateLoss();
        pickerIf.colorPicked(colorCode);
    }

    /**
     * Empty, so calls through ColorPickerIf do nothing on this screen.
     */
    @Override
    public void backupData() {

    }

    /**
     * Same sequence as colorPicked for the emoji dialog: preview, dismiss, then forward the id to
     * pickerIf.
     */
    @Override
    public void emojiPicked(int emojiId) {
        EmojiUtil.setMessageReact(emojiId, imgEmoji);
        emojiPickerDialog.dismissAllowingStateLoss();
        pickerIf.emojiPicked(emojiId);
    }

    /**
     * Empty; this screen keeps no member list to remove from.
     */
    @Override
    public void removeMem(int position) {

    }

}
