/*
 * Screen for creating or editing one chat contact, which is either a personal friend or a page
 * profile depending on the conversation's page flag. onCreated reads a Conversation from the JSON
 * intent extra "conversation" and fills the form from it. It also reads the caller's label from
 * the "activity" extra and wires listeners on the switches and buttons. The avatar goes from the
 * gallery through a size check and a square crop, and the story image goes from the gallery
 * through the same size check. Save builds a fresh Conversation from the form and hands it to
 * SqlManage.Add. The old and new path fields let save delete images that were replaced, and let
 * back delete unsaved picks and restore stored paths. On the first visit, gated by a preference, a
 * chain of ShowcaseView hints guides the user from the name field to the picture button and then
 * to save.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewFriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.ColorPickerIf;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.DialogColorPicker;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ListChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Constant;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;
import com.jalmetix.xuuyen.fakeconversationchat.utils.StatusBarUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.StringUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ThemeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements ColorPickerIf so the theme dialog can report its choice through colorPicked; the
 * emoji and member callbacks do nothing here.
 */
public class CreateFriendActivity extends BaseActivity implements ColorPickerIf {
    /**
     * Request codes that onActivityResult uses to tell an avatar pick from a story pick, next to
     * Crop.REQUEST_CROP for the crop result.
     */
    private static final int RESULT_LOAD_IMG = 1;
    private static final int RESULT_LOAD_IMG_STORY = 4;
    /**
     * Preference key for the tour: a stored 0 means the hints have not been shown yet, and onStop
     * writes 1.
     */
    private static final String FIRST_TIME_CREATE_NEW = "FIRST_TIME_CREATE_NEW";
    /**
     * Set once in checkFirstTime and read by every hint step, by the profile picture click and by
     * SaveData to skip the interstitial.
     */
    boolean isFirstTimeCreate;


    /**
     * Theme id that starts as the conversation's theme, is replaced by colorPicked and is written
     * by SaveData.
     */
    String currentTheme;
    /**
     * Avatar and story paths stored when the screen opened; SaveData deletes them when they were
     * replaced, and backListener writes them back.
     */
    private String oldAvtPath = "";
    private String oldStoryPath = "";
    private static final int CROP_FROM_CAMERA = 3;
    /**
     * Chooses labels, hints and what swFriend means: the verified flag for a page, the friend flag
     * otherwise.
     */
    boolean isPage;
    ShowcaseView showcaseViewName;
    ShowcaseView showcaseSave;
    ShowcaseView showcaseAvatar;
    /**
     * Caller label from the intent that intentHandle uses to choose the next screen.
     */
    String strContext;
    /**
     * Conversation passed in by the caller; an empty id marks a new contact, and its fields seed
     * both the form and the saved item.
     */
    Conversation conversation;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvWork)
    TextView tvWork;
    @BindView(R.id.tvToolBar)
    TextView tvToolBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSave)
    ImageView ivSave;
    @BindView(R.id.lnBack)
    LinearLayout lnBack;
    @BindView(R.id.lnSave)
    LinearLayout lnSave;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtSchool)
    EditText edtSchool;
    @BindView(R.id.edtWork)
    EditText edtWork;
    /**
     * Id given to the saved item: the existing id when editing, a random string when new.
     */
    String idConversation;
    @BindView(R.id.carName)
    CardView carName;
    /**
     * Folder returned by ImageUtil.saveImage for the latest avatar pick; the crop source and
     * output files sit inside it.
     */
    String tempPath = "";
    /**
     * Set when the profile picture button is tapped during the tour, so the delayed avatar hint is
     * not shown on top of the gallery.
     */
    boolean isClickChange = false;
    Animation flick, flick2, flick3, caseViewIn, caseViewTopIn, caseViewTopRightIn;
    @BindView(R.id.ivFriend)
    ImageView ivFriend;
    @BindView(R.id.tvFriend)
    TextView tvFriend;
    @BindView(R.id.edtOnline)
    EditText edtOnline;
    @BindView(R.id.swActive)
    LabeledSwitch swActive;
    @BindView(R.id.swMute)
    LabeledSwitch swMute;
    @BindView(R.id.swBlock)
    LabeledSwitch swBlock;
    @BindView(R.id.swFriend)
    LabeledSwitch swFriend;
    @BindView(R.id.swStory)
    LabeledSwitch swStory;
    @BindView(R.id.carStory)
    CardView carStory;
    @BindView(R.id.carSchool)
    CardView carSchool;
    @BindView(R.id.carFriend)
    CardView carFriend;
    @BindView(R.id.carWork)
    CardView carWork;
    @BindView(R.id.carOnline)
    CardView carOnline;
    @BindView(R.id.tvActive)
    TextView tvActive;
    @BindView(R.id.tvStory)
    TextView tvStory;
    @BindView(R.id.tvMute)
    TextView tvMute;
    @BindView(R.id.tvTheme)
    TextView tvTheme;
    @BindView(R.id.lnBlank)
    LinearLayout lnBlank;
    @BindView(R.id.lnUpImgStr)
    LinearLayout lnUpImgStr;
    @BindView(R.id.carMute)
    CardView carMute;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivStory)
    ImageView ivStory;
    @BindView(R.id.tvChangeColor)
    TextView tvSetProfilePicture;
    @BindView(R.id.lnThemeView)
    LinearLayout lnThemeView;
    @BindView(R.id.consPopActive)
    ConstraintLayout consActive;
    @BindView(R.id.consPopStory)
    ConstraintLayout consStory;
    @BindView(R.id.ivVerified)
    ImageView ivVerified;
    /**
     * Kept in a field so colorPicked can dismiss the same dialog it opened.
     */
    DialogColorPicker colorPickerDialog;
    /**
     * File base name, taken from the bitmap's toString, shared by the crop source "<name>.jpg" and
     * output "<name>x.jpg".
     */
    private String nameOfTempPicture;
    @BindView(R.id.reParent)
    RelativeLayout reParent;
    @Override
    protected int layoutRes() {
        return R.layout.activity_create_new_friend;
    }
    @Override
    protected void onCreated() {
        initView();
        checkFirstTime();
        conversation = new Gson().fromJson(getIntent().getStringExtra("conversation"), Conversation.class);
        strContext = getIntent().getStringExtra("activity");
        setOldDataToView();
        setEvent();
        ToggledListener();
    }


    @Override
    protected void darkTheme() {
        {
            // Dark variant: black page, dark gray cards, white text and icons; the status bar is
            // left as it is, unlike in lightTheme.
            reParent.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            lnBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            ivBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
            ivSave.setColorFilter(ContextCompat.getColor(this, R.color.white));
            carName.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
            carFriend.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
            carOnline.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
            carStory.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
            carMute.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
            carSchool.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
            carWork.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain_dark));
            edtName.setHintTextColor(ContextCompat.getColor(this, R.color.edtHintDark));
            edtName.setTextColor(ContextCompat.getColor(this, R.color.white));
            edtSchool.setHintTextColor(ContextCompat.getColor(this, R.color.edtHintDark));
            edtSchool.setTextColor(ContextCompat.getColor(this, R.color.white));
            edtWork.setHintTextColor(ContextCompat.getColor(this, R.color.edtHintDark));
            edtWork.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvName.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvFriend.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvActive.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvStory.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvMute.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvSchool.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvWork.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvTheme.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvToolBar.setTextColor(ContextCompat.getColor(this, R.color.white));

        }
    }

    @Override
    protected void lightTheme() {
        {
            // Light variant: white status bar and page, gray cards, black text and icons.
            StatusBarUtil.setWhiteStatusBar(getWindow());
            reParent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            lnBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            ivBack.setColorFilter(ContextCompat.getColor(this, R.color.black));
            ivSave.setColorFilter(ContextCompat.getColor(this, R.color.black));
            carName.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
            carFriend.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
            carOnline.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
            carStory.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
            carMute.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
            carSchool.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
            carWork.setCardBackgroundColor(ContextCompat.getColor(this, R.color.graymain));
            edtName.setHintTextColor(ContextCompat.getColor(this, R.color.edtHint));
            edtName.setTextColor(ContextCompat.getColor(this, R.color.black));
            edtSchool.setHintTextColor(ContextCompat.getColor(this, R.color.edtHint));
            edtSchool.setTextColor(ContextCompat.getColor(this, R.color.black));
            edtWork.setHintTextColor(ContextCompat.getColor(this, R.color.edtHint));
            edtWork.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvName.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvFriend.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvActive.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvStory.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvMute.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvSchool.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvWork.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvTheme.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvToolBar.setTextColor(ContextCompat.getColor(this, R.color.black));

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Marks the tour as seen as soon as the screen stops, so the hints run on one visit only,
        // even if the user left before finishing them.
        super.onStop();
        if (isFirstTimeCreate) {
            PrefManager.getInstance().put(FIRST_TIME_CREATE_NEW, 1);
        }
    }

    private void checkFirstTime() {
        // A stored 0 starts the tour; any other value skips all hints.
        int status = PrefManager.getInstance().get(FIRST_TIME_CREATE_NEW, Integer.class);
        isFirstTimeCreate = status == 0;
        final ViewTarget target = new ViewTarget(R.id.point_name, this);
        if (isFirstTimeCreate) {
            // Waits 500 ms before the first hint so it opens after the screen is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    showcaseViewName = new ShowcaseView.Builder(CreateFriendActivity.this)
                            .setTarget(target)
                            .setContentTitle("" + getResources().getString(R.string.EnterYourFriendName))
                            .setContentText("")
                            .setStyle(R.style.CustomShowcaseTheme4)
                            .build();
                    showcaseViewName.startAnimation(caseViewIn);
                    // The flicker starts 500 ms after the entry animation so the two do not
                    // overlap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showcaseViewName.startAnimation(flick);
                        }
                    }, 500);
                    //hide button "Ok" :D
                    showcaseViewName.hideButton();
                    // The name hint has no OK button, so it is hidden only from the name field's
                    // focus listener; hiding it leads on to the avatar hint.
                    showcaseViewName.setOnShowcaseEventListener(new OnShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewHide(ShowcaseView showcaseView) {
                            // If the hint was hidden without the name getting focus, the avatar
                            // hint follows at once; otherwise it waits 3200 ms for typing and
                            // shows only if a name was typed and the picture button was not
                            // tapped.
                            if (!isToName) {
                                initShowCaseAvatar();
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isClickChange && !edtName.getText().toString().isEmpty()) {
                                            initShowCaseAvatar();
                                        }
                                    }
                                }, 3200);
                            }
                        }

                        @Override
                        public void onShowcaseViewShow(ShowcaseView showcaseView) {

                        }

                        @Override
                        public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

                        }

                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                        }
                    });

                }
            }, 500);

        }
    }

    /**
     * Shows the profile picture hint over the tvChangeColor button after 500 ms; tapping that
     * button hides it in setEvent.
     */
    private void initShowCaseAvatar() {
        final ViewTarget target = new ViewTarget(R.id.tvChangeColor, this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                showcaseAvatar = new ShowcaseView.Builder(CreateFriendActivity.this)
                        .setTarget(target)
                        .setContentTitle("" + getResources().getString(R.string.ChangeProfilePicture))
                        .setContentText("" + getResources().getString(R.string.UploadYourFriendProfilePicture))
                        .setStyle(R.style.CustomShowcaseTheme3)
                        .build();
                showcaseAvatar.startAnimation(caseViewTopIn);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showcaseAvatar.startAnimation(flick2);
                    }
                }, 500);
                //hide button "Ok" :D
                showcaseAvatar.hideButton();
                showcaseAvatar.setOnShowcaseEventListener(new OnShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {
                    }

                    @Override
                    public void onShowcaseViewShow(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

                    }

                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                    }
                });

            }
        }, 500);
    }

    /**
     * Shows the save hint at once, with no delay; onActivityResult calls it after a crop during
     * the tour when a name is already filled in.
     */
    private void showcaseSave() {

        final ViewTarget target = new ViewTarget(R.id.lnSave, this);
        showcaseSave = new ShowcaseView.Builder(CreateFriendActivity.this)
                .setTarget(target)
                .setContentTitle("" + getResources().getString(R.string.SaveNow))
                .setContentText("")
                .setStyle(R.style.CustomShowcaseTheme4)
                .build();
        showcaseSave.startAnimation(caseViewTopRightIn);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showcaseSave.startAnimation(flick3);
            }
        }, 500);
        //hide button "Ok" :D
        showcaseSave.hideButton();
        showcaseSave.setOnShowcaseEventListener(new OnShowcaseEventListener() {
            @Override
            public void onShowcaseViewHide(ShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseViewShow(ShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

            }

            @Override
            public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

            }
        });

    }

    /**
     * storyPath holds only a story image picked on this visit, which backListener deletes;
     * newStoryPath is what SaveData stores.
     */
    String storyPath = "";
    String newStoryPath = "";
    /**
     * Full path of the latest crop output, deleted before a new avatar pick so repeated picks
     * leave at most one such file.
     */
    private String fullTempPath = "";
    /**
     * Avatar path that SaveData stores: the conversation's avatar at first, then each crop output.
     */
    private String newAvttPath = "";
    /**
     * Crop output from this visit; backListener deletes it when leaving without saving.
     */
    private String cropAvataPath = "";
    /**
     * Copies every conversation field into the form and records old and new image paths, so a save
     * with no changes writes the same images back.
     */
    private void setOldDataToView() {
        isPage = conversation.isPage();
        edtName.setText("" + conversation.getName());
        // An empty avatar path leaves the layout's default picture.
        if (!conversation.getAvatar().isEmpty()) {
            ImageUtil.showImage(this, conversation.getAvatar(), ivAvatar);
        }

        // Friend mode uses education and work labels and keeps the verified badge hidden; page
        // mode reuses the same fields for likes and category and shows the badge when the social
        // flag is set.
        if (!isPage) {
            tvName.setText("" + getResources().getString(R.string.FriendName));
            ivFriend.setImageResource(R.drawable.ic_baseline_group_24x);
            tvFriend.setText("" + getResources().getString(R.string.FriendsOnFacebook));
            swFriend.setOn(conversation.isFriend());
            ivVerified.setVisibility(View.INVISIBLE);
            tvSchool.setText("" + getResources().getString(R.string.Education));
            edtSchool.setHint("" + getResources().getString(R.string.StudiesAt));
            tvWork.setText("" + getResources().getString(R.string.Work));
            edtWork.setHint("" + getResources().getString(R.string.WorksAt));

        } else {
            tvName.setText("" + getResources().getString(R.string.FamousPeopleName));
            ivFriend.setImageResource(R.drawable.verified_circle);
            tvFriend.setText("" + getResources().getString(R.string.Verified));
            ivVerified.setVisibility(conversation.isSocial() ? View.VISIBLE : View.INVISIBLE);
            swFriend.setOn(conversation.isSocial());
            tvSchool.setText("" + getResources().getString(R.string.PeopleLikeThis));
            edtSchool.setHint("" + getResources().getString(R.string.PeopleLikeThisUncluding));
            tvWork.setText("" + getResources().getString(R.string.Categories));
            edtWork.setHint("" + getResources().getString(R.string.Musician));

        }
        swActive.setOn(conversation.isActive());
        // The last online text is shown and filled only when the contact is not active, matching
        // the swActive listener.
        consActive.setVisibility(conversation.isActive() ? View.GONE : View.VISIBLE);
        if (!conversation.isActive()) {
            edtOnline.setText("" + conversation.getActiveTime());
        }
        swMute.setOn(conversation.isMute());
        swBlock.setOn(conversation.isBlock());
        swStory.setOn(conversation.isStory());
        consStory.setVisibility(conversation.isStory() ? View.VISIBLE : View.GONE);
        if (conversation.isStory()) {
            ImageUtil.showImage(this, conversation.getStory(), ivStory);
        }
        edtSchool.setText("" + conversation.getSchool());
        edtWork.setText("" + conversation.getWork());
        // Old and new paths start equal, so the delete checks in SaveData do nothing unless a new
        // image was picked.
        oldAvtPath = conversation.getAvatar();
        oldStoryPath = conversation.getStory();

        newAvttPath = conversation.getAvatar();
        newStoryPath = conversation.getStory();
        ThemeUtil.setTheme(this, conversation.getTheme(), lnThemeView);
        currentTheme = conversation.getTheme();

    }

    /**
     * Keeps the online time and story panels in step with their switches while the user edits.
     */
    private void ToggledListener() {
        swActive.setOnToggledListener((toggleableView, isOn) -> {
            consActive.setVisibility(isOn ? View.GONE : View.VISIBLE);
        });
        swStory.setOnToggledListener((toggleableView, isOn) -> {
            consStory.setVisibility(isOn ? View.VISIBLE : View.GONE);
        });
        // Focusing the name during the tour records isToName and hides the name hint, which starts
        // the avatar hint through its hide listener.
        edtName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && isFirstTimeCreate) {
                isToName = true;
                if (showcaseViewName != null && showcaseViewName.isShowing()) {
                    showcaseViewName.hide();
                    showcaseViewName.clearAnimation();
                }
            }

        });
    }

    /**
     * Wires the click handlers for the picture, save, story, theme, back and friend-switch
     * controls.
     */
    private void setEvent() {
        // During the tour, this tap marks the change as made and hides the avatar hint before
        // opening the gallery.
        tvSetProfilePicture.setOnClickListener(view -> {
            if (isFirstTimeCreate) {
                isClickChange = true;
                if (showcaseAvatar != null && showcaseAvatar.isShowing()) {
                    showcaseAvatar.hide();
                    showcaseAvatar.clearAnimation();
                }
            }
            requestOpenGallery();
        });
        lnSave.setOnClickListener(view ->
        {
            SaveData();
        });
        lnUpImgStr.setOnClickListener(view ->
        {
            requestOpenGalleryStory();
        }); lnThemeView.setOnClickListener(view -> openColorPickerDialog());
        // Only in page mode does this switch drive the verified badge; in friend mode it changes
        // nothing else on screen.
        swFriend.setOnToggledListener((toggleableView, isOn) -> {
            if (isPage) {
                ivVerified.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
            }
        });
        lnBack.setOnClickListener(view -> backListener());
    }

    /**
     * Opens the theme picker preset to the current theme; the result arrives in colorPicked.
     */
    private void openColorPickerDialog() {
        colorPickerDialog = new DialogColorPicker(this, this, currentTheme);
        colorPickerDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * An empty name stops the save and shows an error that depends on the mode; otherwise a new
     * Conversation is built from the form and stored.
     */
    private void SaveData() {
        String name = edtName.getText().toString();
        if (name.isEmpty()) {
            edtName.requestFocus();
            if (isPage) {
                edtName.setError(getResources().getString(R.string.PleaseEnterFamousPeople));
            } else {
                edtName.setError(getResources().getString(R.string.PleaseEnterYourFriendName));
            }

        } else {
            Conversation item = new Conversation();
            // A new contact gets a random id, an edited one keeps its own, so Add is given the
            // same id when editing.
            if (conversation.getId().isEmpty()) {
                idConversation = StringUtil.getRandomString();
            } else {
                idConversation = conversation.getId();
            }
            item.setId(idConversation);
            item.setName(name);
            item.setAvatar(newAvttPath);
            if (isPage) {
                // A default last message is set first and then replaced by the stored one when
                // that is not empty, so only new contacts get the default text.
                item.setLastMessage(getResources().getString(R.string.YouCanNowMessageAndCallEach));
            } else {
                item.setLastMessage(getResources().getString(R.string.YouAreFriendsOnFacebook));
            }
            if (!conversation.getLastMessage().isEmpty()) {
                item.setLastMessage(conversation.getLastMessage());
            }
            // Same rule for the time: the current time only when none is stored.
            item.setLastMessageTime(new DateTime(this).getFullTime());
            if(!conversation.getLastMessageTime().isEmpty()){
                item.setLastMessageTime(conversation.getLastMessageTime());
            }
            item.setPage(conversation.isPage());
            // Page mode stores the switch as the social flag; friend mode stores it as the friend
            // flag and forces social to false.
            if (isPage) {
                item.setSocial(swFriend.isOn());
            } else {
                item.setFriend(swFriend.isOn());
                item.setSocial(false);
            }

            item.setActive(swActive.isOn());
            // Active contacts get an empty online text; inactive ones keep what was typed, for
            // example "5 min ago".
            item.setActiveTime(swActive.isOn() ? "" : "" + edtOnline.getText().toString());
            item.setMute(swMute.isOn());
            item.setBlock(swBlock.isOn());
            item.setGroup(false);
            item.setStory(swStory.isOn());
            item.setStory(newStoryPath);
            item.setSeenType(Constant.NOT_SEEN);
            // A stored seen type other than 10 is kept; a stored 10 leaves Constant.NOT_SEEN.
            if (conversation.getSeenType() != 10) {
                item.setSeenType(conversation.getSeenType());
            }
            item.setSchool("" + edtSchool.getText());
            item.setWork("" + edtWork.getText());
            item.setTheme(currentTheme);
            item.setEmoji(conversation.getEmoji());
            SqlManage sqlManage = new SqlManage();
            sqlManage.Add(item);
            // A message file holding an empty JSON array is written for a new conversation; an
            // edited one keeps its messages.
            MyJSON.createFile(this, new Gson().toJson(new ArrayList<>()), item.getId());
            // Old images are deleted only after the new item is stored and only when the path
            // changed, so an unchanged avatar survives.
            if (!oldAvtPath.isEmpty() && !newAvttPath.equals(oldAvtPath)) {
                ImageUtil.deleteImage(oldAvtPath);
            }
            if (!oldStoryPath.isEmpty() && !newStoryPath.equals(oldStoryPath)) {
                ImageUtil.deleteImage(oldStoryPath);
            }
            // On the first visit the next screen opens at once; later an interstitial is shown
            // first, and any exception from it falls back to navigation.
            if(isFirstTimeCreate){
                intentHandle();
            }else{
                try {
                    InterstitialUtils.getInstance().showInterstitialAd(this::intentHandle, this);
                } catch (Exception e) {
                    intentHandle();
                }
            }
        }
    }

    /**
     * "ListChats" and any other label go to the conversation list; "Chats" opens ChatActivity with
     * the id of the conversation that was passed in. finish removes this screen from the back
     * stack.
     */
    private void intentHandle() {
        Intent intent;
        if (strContext.equals("ListChats")) {
            intent = new Intent(this, ListChatActivity.class);
        } else if (strContext.equals("Chats")) {
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("id", conversation.getId());
        } else {
            intent = new Intent(this, ListChatActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Both gallery requests ask for any image type; only the request code tells avatar from story.
     */
    private void requestOpenGallery() {
        Intent fromPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fromPictureIntent.setType("image/*");
        startActivityForResult(fromPictureIntent, RESULT_LOAD_IMG);
    }

    private void requestOpenGalleryStory() {
        Intent fromPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fromPictureIntent.setType("image/*");
        startActivityForResult(fromPictureIntent, RESULT_LOAD_IMG_STORY);
    }

    /**
     * Loads the entry and flicker animations used by the three hints, and sets the story panel
     * from the switch's layout state before the real values are set.
     */
    private void initView() {
        consStory.setVisibility(swStory.isOn() ? View.VISIBLE : View.GONE);
        caseViewIn = AnimationUtils.loadAnimation(this, R.anim.caseview_in);
        caseViewTopIn = AnimationUtils.loadAnimation(this, R.anim.caseview_top_in);
        caseViewTopRightIn = AnimationUtils.loadAnimation(this, R.anim.caseview_top_right_in);
         flick = AnimationUtils.loadAnimation(this, R.anim.flickflick);
         flick2 = AnimationUtils.loadAnimation(this, R.anim.flickflick2);
        flick3 = AnimationUtils.loadAnimation(this, R.anim.flickflick_top_right);
    }

    /**
     * Set when the name field gets focus during the tour; read by the name hint's hide listener.
     */
    boolean isToName;
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the current avatar and story stay as they
        // are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_LOAD_IMG: {
                    // Starts from an empty Uri so a missing intent does not leave the variable
                    // unset; the bitmap load then fails inside the try.
                    Uri imageUri = Uri.parse("");
                    if (data != null)
                        imageUri = data.getData();
                    Bitmap bm = null;
                    try {
                        bm = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        // If reading a side throws, its 1000 default stays, which is under the
                        // limit, so that side does not cause a rejection.
                        int height = 1000, width = 1000;
                        try {
                            height = bm.getHeight();
                        } catch (Exception ignored) {
                        }
                        try {
                            width = bm.getWidth();
                        } catch (Exception ignored) {
                        }
                        // reject images whose side exceeds 4899 px
                        if (height > 4899 || width > 4899) {
                            Toast.makeText(this, getResources().getString(R.string.FileIsTooLarge), Toast.LENGTH_SHORT).show();

                        } else {
                            // The orientation is corrected before the image is saved, so the crop
                            // works on an upright copy.
                            bm = ChatActivity.modifyOrientation(bm, ImageUtil.getRealImagePath(imageUri));
                            // Clears the previous temp file and the previous crop output before
                            // writing a new one.
                            ImageUtil.deleteTempFile();
                            if (!fullTempPath.equals("")) {
                                ImageUtil.deleteImage(fullTempPath);
                            }
                            // Example: a tempPath of "/d" and a name of "abc" give the crop source
                            // "/d/abc.jpg" and the output "/d/abcx.jpg", which is also stored in
                            // fullTempPath.
                            tempPath = ImageUtil.saveImage(bm);
                            nameOfTempPicture = bm.toString();
                            fullTempPath = tempPath + "/" + nameOfTempPicture + "x.jpg";
                            Uri destinationUri = Uri.fromFile(new File(tempPath, nameOfTempPicture + "x.jpg"));
                            Uri contentUri = Uri.fromFile(new File(tempPath, nameOfTempPicture + ".jpg"));
                            // The crop result returns to onActivityResult under Crop.REQUEST_CROP.
                            Crop.of(contentUri, destinationUri).asSquare().start(this);
                        }
                    } catch (IOException e) {
                    }
                }
                break;
                case RESULT_LOAD_IMG_STORY: {
                    Uri imageUri = null;
                    if (data != null)
                        imageUri = data.getData();
                    Bitmap bm = null;
                    try {
                        bm = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        int height = 1000, width = 1000;
                        try {
                            height = bm.getHeight();
                        } catch (Exception ignored) {
                        }
                        try {
                            width = bm.getWidth();
                        } catch (Exception ignored) {
                        }
                        // Same limit as the avatar: 5000 by 3000 is refused with a toast, 4899 by
                        // 4899 is accepted.
                        if (height > 4899 || width > 4899) {
                            Toast.makeText(this, getResources().getString(R.string.FileIsTooLarge), Toast.LENGTH_SHORT).show();

                        } else {
                            // The story image is shown and saved with no crop; an earlier story
                            // picked on this visit is deleted first, so only one unsaved story
                            // file exists.
                            ivStory.setImageBitmap(bm);
                            if (!storyPath.equals("")) {
                                ImageUtil.deleteImage(storyPath);
                            }
                            storyPath = ImageUtil.saveImage(bm) + "/" + bm.toString() + ".jpg";
                            newStoryPath = storyPath;
                        }
                    } catch (IOException e) {
                    }
                }
                break;
                // The uncropped source file is deleted in every case, including when the crop
                // returned no data.
                case Crop.REQUEST_CROP:
                    ImageUtil.deleteImage(tempPath + "/" + nameOfTempPicture + ".jpg");
                    // With output data, the cropped file becomes both the avatar to save and the
                    // file to discard if the user goes back.
                    if (data != null) {
                        Uri outUri = Crop.getOutput(data);
                        String out = outUri.getPath();
                        ImageUtil.showImage(this, out, ivAvatar);
                        newAvttPath = out;
                        cropAvataPath = out;
                    }

                    // During the tour, the save hint follows a crop only when a name has been
                    // entered.
                    if (isFirstTimeCreate && !edtName.getText().toString().isEmpty()) {
                       showcaseSave();
                    }
                    break;
            }
        }
    }
    @Override
    public void backupData() {
    }

    /**
     * Leaving without saving: for an existing contact with a new avatar or story picked on this
     * visit, the stored record gets its old paths back through update. Files picked on this visit
     * are then deleted, and the caller's screen opens.
     */
    public void backListener() {
        if (!conversation.getId().equals("")) {
            if (!cropAvataPath.isEmpty() || !storyPath.isEmpty()) {
                conversation.setAvatar(oldAvtPath);
                conversation.setStory(oldStoryPath);
                new SqlManage().update(conversation);
            }

        }
        if (!cropAvataPath.isEmpty()) {
            ImageUtil.deleteImage(cropAvataPath);
        }

        if (!storyPath.isEmpty()) {
            ImageUtil.deleteImage(storyPath);
        }
        intentHandle();
    }

    @Override
    public void onBackPressed() {
        // The system back press runs the same cleanup and navigation as the toolbar back button.
        super.onBackPressed();
        backListener();
    }

    @Override
    public void emojiPicked(int resId) {

    }


    @Override
    public void colorPicked(String idTheme) {
        currentTheme = idTheme;
        ThemeUtil.setTheme(this, idTheme, lnThemeView);
        colorPickerDialog.dismissAllowingStateLoss();
    }

    @Override
    public void removeMem(int pos) {

    }

    public void showKeyboard() {
        // Toggles the soft keyboard with the forced flag, so a second call hides it again.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
