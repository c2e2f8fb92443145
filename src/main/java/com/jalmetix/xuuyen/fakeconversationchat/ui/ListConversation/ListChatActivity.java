/*
 * Shows the main conversation screen. It loads the conversations returned by
 * SqlManage.getAllValues into listChats with the newest first and shows them in a vertical list.
 * From the same listChats it derives a shuffled horizontal strip of active one-to-one chats and an
 * unseen-message badge. Adapters call back through iChat to open, replace or delete a row, and
 * both replace and delete rebuild the strip and badge afterwards. Dialogs let the user pick and
 * square-crop a profile picture (its path is saved in PrefManager), switch dark mode, rate the
 * app, or open creation screens, some only after an interstitial ad closes. A first-run tour is
 * guarded by a PrefManager flag that is written when the screen stops or the app exits.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AdCloseListenner;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewFriend.CreateFriendActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup.CreateNewGroup;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall.CreateCustomCall;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Notification.PushNotification;
import com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo.CreateCustomVideo;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Constant;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;
import com.jalmetix.xuuyen.fakeconversationchat.utils.Toask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListChatActivity extends BaseActivity implements iChat {
    /**
     * Preference key for the first-run tour: a stored 0 means the tour is due, and onStop and
     * onBackPressed store 1.
     */
    private final static String FIRST_TIME_LIST_CHATS = "FIRST_TIME_LIST_CHATS";
    /**
     * Request code for the gallery pick, so onActivityResult can tell that result apart from
     * Crop.REQUEST_CROP.
     */
    private final static int RESULT_LOAD_IMAGE = 4634;
    ActiveAdapter activeAdapter;
    ChatsAdapter chatsAdapter;
    LinearLayoutManager layoutManager;
    LinearLayoutManager layoutManager2;
    /**
     * Conversations behind the vertical list, newest first. Positions that ChatsAdapter passes
     * back index into this list, so every change here must be followed by a notify call on
     * chatsAdapter.
     */
    List<Conversation> listChats;
    /**
     * Active non-group conversations in shuffled order, with a placeholder always at index 0. It
     * is rebuilt from listChats whenever that list changes.
     */
    List<Conversation> friendList;
    /**
     * True while the first-run tour is due. It decides whether the profile tap closes the first
     * overlay, whether a finished crop starts the second step, and whether the flag is stored on
     * exit.
     */
    boolean isFirstTime;
    /**
     * Number of conversations whose seen type is Constant.NOT_SEEN. It is recounted from zero on
     * each rebuild and shown by setNumUnSeen.
     */
    int totalUnSeen = 0;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.lnCamera)
    LinearLayout lnCamera;
    @BindView(R.id.lnEdit)
    LinearLayout lnEdit;
    @BindView(R.id.txtCountNumberUnSeen)
    TextView txtCountNumberUnSeen;
    @BindView(R.id.consParent)
    ConstraintLayout consParent;
    @BindView(R.id.tvChats)
    TextView tvChats;
    @BindView(R.id.carSearch)
    CardView carSearch;
    @BindView(R.id.carNumUnSeen)
    CardView carNumUnSeen;
    @BindView(R.id.carBottom)
    CardView carBottom;
    @BindView(R.id.reOnlineFriend)
    RecyclerView reOnlineFriend;
    @BindView(R.id.reChats)
    RecyclerView reChats;
    /**
     * This field and the three button fields below it are filled by diCreateFriendMapping each
     * time the people sheet opens, so they point at the most recent sheet.
     */
    LinearLayout lnCreateParrent;
    @BindView(R.id.btnStory)
    ConstraintLayout btnStory;
    @BindView(R.id.btnPeople)
    ConstraintLayout btnPeople;
    LinearLayout btnNewFriend;
    LinearLayout btnNewGroup;
    LinearLayout btnNewFamous;
    Window window;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    /**
     * Kept so that the crop result can close the profile dialog once the new picture is saved.
     */
    AlertDialog dialogMyProfile;
    private AlertDialog dialogSetting;
    /**
     * These profile dialog views are stored as fields because onActivityResult updates them after
     * the crop, while the dialog may still be open. They stay null until the dialog has opened
     * once.
     */
    TextView txtUpProfile;
    CardView carAvt;
    ImageView imgAvt;
    TextView txtNewFriend;
    TextView txtNewGroup;
    TextView txtNewFamous;
    BottomSheetDialog diCreateFriend;
    BottomSheetDialog dialogFunctions;
    ShowcaseView showcaseView1;
    ShowcaseView showcaseView2;
    /**
     * Loaded once in initView and reused by both tour overlays. Because the overlays start them in
     * delayed runnables, initView must run before checkIsFirstTime.
     */
    private Animation flicklick1 , flicklick2 , caseViewTopLeftIn , caseViewBotCenterIn;
    /**
     * State shared between the gallery result and the crop result. tempPath is the folder that
     * ImageUtil.saveImage returns, nameOfTempPicture is the base file name, and fullTempPath is
     * the crop destination. An empty value means no crop has been prepared yet.
     */
    private String fullTempPath = "", tempPath = "", nameOfTempPicture = "";
    /**
     * Stored path of the current profile picture, empty when there is none. The crop result
     * deletes this file before it saves the new path.
     */
    String oldBitmapUri;

    @Override
    protected void onCreated() {
        // loadChatsList must run first because both adapters and the unseen count read listChats.
        // initView loads the animations that the delayed tour uses. If any step throws, the
        // remaining steps are skipped and the exception is only logged.
        try {
            loadChatsList();
            initReChats();
            initReActiveFr();
            initView();
            actionView();
            checkIsFirstTime();
        } catch (Exception e) {
            Log.d("hhh", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void darkTheme() {
        // Switches the status bar and the fixed screen parts to black and dark gray. List rows
        // take their colors from getDarkTheme() when their adapters are built, so changing the
        // theme also needs updateAllData.
        changeStatusBarColor2();
        consParent.setBackgroundColor(ContextCompat.getColor(this , R.color.black));
        tvChats.setTextColor(ContextCompat.getColor(this , R.color.white));
        lnCamera.setBackgroundColor(ContextCompat.getColor(this , R.color.graymain_dark));
        lnEdit.setBackgroundColor(ContextCompat.getColor(this , R.color.graymain_dark));
        ivCamera.setColorFilter(ContextCompat.getColor(this , R.color.white));
        ivEdit.setColorFilter(ContextCompat.getColor(this , R.color.white));
        carSearch.setCardBackgroundColor(ContextCompat.getColor(this , R.color.graymain_dark));
        carNumUnSeen.setCardBackgroundColor(ContextCompat.getColor(this , R.color.black));
        carBottom.setCardBackgroundColor(ContextCompat.getColor(this , R.color.black));
    }

    @Override
    protected void lightTheme() {
        // Light counterpart of darkTheme: it sets the same views to the white and gray palette.
        changeStatusBarColor();
        consParent.setBackgroundColor(ContextCompat.getColor(this , R.color.white));
        tvChats.setTextColor(ContextCompat.getColor(this , R.color.black));
        lnCamera.setBackgroundColor(ContextCompat.getColor(this , R.color.graymain));
        lnEdit.setBackgroundColor(ContextCompat.getColor(this , R.color.graymain));
        ivCamera.setColorFilter(ContextCompat.getColor(this , R.color.black));
        ivEdit.setColorFilter(ContextCompat.getColor(this , R.color.black));
        carSearch.setCardBackgroundColor(ContextCompat.getColor(this , R.color.graymain));
        carNumUnSeen.setCardBackgroundColor(ContextCompat.getColor(this , R.color.white));
        carBottom.setCardBackgroundColor(ContextCompat.getColor(this , R.color.white));
    }

    @Override
    protected void onStop() {
        // The flag is stored as soon as the screen stops, so the tour runs on one visit only, even
        // if the user never finished it.
        super.onStop();
        if (isFirstTime){
            PrefManager.getInstance().put(FIRST_TIME_LIST_CHATS , 1);
        }
    }

    // huong dan su dung ung dung
    private void checkIsFirstTime() {
        // The tour starts only when the stored value is 0. The overlay is built 500 ms after this
        // call and its flicker starts 500 ms later. Its button is hidden, and the profile tap in
        // actionView hides it and clears its animation.
        isFirstTime = new PrefManager().get(FIRST_TIME_LIST_CHATS, Integer.class) == 0;
        ViewTarget target1 = new ViewTarget(R.id.ivProfile, this);
        if (isFirstTime){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showcaseView1 = new ShowcaseView.Builder(ListChatActivity.this)
                            .setTarget(target1)
                            .setContentTitle("" + getResources().getString(R.string.AddYourProfilePicture))
                            .setContentText("" + getResources().getString(R.string.AddYourProfilePictureToMakeThings))
                            .setStyle(R.style.CustomShowcaseTheme2)
                            .build();
                    showcaseView1.startAnimation(caseViewTopLeftIn);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showcaseView1.startAnimation(flicklick1);
                        }
                    } , 500);
                    showcaseView1.hideButton();
                    showcaseView1.setOnShowcaseEventListener(new OnShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewHide(ShowcaseView showcaseView) {
                            // Stops the flicker animation that was started on the overlay once the
                            // overlay hides.
                            showcaseView1.clearAnimation();
                        }

                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                        }

                        @Override
                        public void onShowcaseViewShow(ShowcaseView showcaseView) {

                        }

                        @Override
                        public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

                        }
                    });
                }
            } , 500);


        }
    }

    // view huong dan them ban be
    private void initShowcaseAddFriend() {
        // Second tour step, pointing at btnPeople. It is called from the crop result only while
        // isFirstTime is true, and uses the same 500 ms entry delay followed by a 500 ms delay
        // before the flicker.
        ViewTarget target1 = new ViewTarget(R.id.btnPeople, this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showcaseView2 = new ShowcaseView.Builder(ListChatActivity.this)
                        .setTarget(target1)
                        .setContentTitle("" + getResources().getString(R.string.CreateYourFirstFriend))
                        .setContentText("" + getResources().getString(R.string.CreateAFriendAndStartYourFirstConversation))
                        .setStyle(R.style.CustomShowcaseTheme3)
                        .build();
                showcaseView2.startAnimation(caseViewBotCenterIn);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showcaseView2.startAnimation(flicklick2);
                    }
                } , 500);
                showcaseView2.hideButton();
            }
        } , 500);
    }

    // anh xa view ban be online
    private void initReActiveFr() {
        // Rebuilds the strip from scratch. A conversation enters friendList when it is active and
        // not a group. Every NOT_SEEN conversation, group or not, adds to totalUnSeen. Example: an
        // active seen friend, an active seen group and an inactive unseen friend give a strip of
        // the placeholder plus one friend, and a badge of 1.
        friendList = new ArrayList<>();
        totalUnSeen = 0;
        for (Conversation c : listChats) {
            if (c.isActive() && c.isGroup() == false)
                friendList.add(c);
            if (c.getSeenType() == Constant.NOT_SEEN) {
                ++totalUnSeen;
            }
        }

        // The shuffle comes before the placeholder is inserted, so the placeholder is never moved
        // away from index 0.
        Collections.shuffle(friendList);
        // Placeholder conversation with fixed field values, inserted at index 0 so it is always
        // the first cell of the strip.
        Conversation firstItemList = new Conversation("", "create room root", "",
                true, "", "",
                true, "",
                false, false, false, false,
                "", false , false , 2, "", "", "default", 0);
        friendList.add(0, firstItemList);
        // A new adapter and layout manager are created on each call; this is how updateAllData
        // passes a changed getDarkTheme() value to the strip.
        activeAdapter = new ActiveAdapter(this, friendList, this, getDarkTheme());
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        reOnlineFriend.setLayoutManager(layoutManager);
        reOnlineFriend.setAdapter(activeAdapter);
        setNumUnSeen();
    }

    private void initReChats() {
        // The adapter receives listChats itself, so set and remove calls on listChats followed by
        // notify calls keep the list and the rows in step. A new adapter is built on each call for
        // the same theme reason as the strip.
        chatsAdapter = new ChatsAdapter(this, listChats, this, getDarkTheme());
        layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reChats.setHasFixedSize(true);
        reChats.setLayoutManager(layoutManager2);
        reChats.setAdapter(chatsAdapter);
    }

    // newest conversations first
    private List<Conversation> reverseList(List<Conversation> list) {
        // Inserts each element at the front of a new list, which reverses the order and leaves the
        // input untouched; for example [A, B, C] becomes [C, B, A].
        List<Conversation> listNew = new ArrayList<>();
        for (Conversation c : list) {
            listNew.add(0, c);
        }
        return listNew;
    }

    private void loadChatsList() {
        // After the reversal, the last row returned by getAllValues is at the top of the list.
        listChats = new ArrayList<>();
        SqlManage sqlManage = new SqlManage();
        listChats = reverseList(sqlManage.getAllValues());
    }

    private void setNumUnSeen() {
        // INVISIBLE keeps the badge's space in the layout when the count is 0. The text is updated
        // in both cases, for example to "0".
        if (totalUnSeen == 0) {
            carNumUnSeen.setVisibility(View.INVISIBLE);
        } else {
            carNumUnSeen.setVisibility(View.VISIBLE);
        }
        txtCountNumberUnSeen.setText("" + totalUnSeen);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    //anh xa su kien
    private void actionView() {
        // The people button opens the creation sheet and the story button opens the function
        // sheet. The profile image and the camera icon both open the profile picture dialog, and
        // the edit icon opens settings.
        btnPeople.setOnClickListener(view -> showPeopleDialog());
        btnStory.setOnClickListener(view -> {
            showSelectFuntionDialog();
        });
        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During the tour, the profile tap also closes the first overlay, because its own
                // button is hidden.
                if (isFirstTime == true && showcaseView1 != null){
                    if (showcaseView1.isShowing()){
                        showcaseView1.hide();
                        showcaseView1.clearAnimation();
                    }
                }
                showEditProfilePictureDialog(v);
            }
        });
        lnEdit.setOnClickListener(this::showSettingDialog);
        lnCamera.setOnClickListener(this::showEditProfilePictureDialog);
    }

    private void showSettingDialog(View view) {
        // The setting dialog is inflated as a separate view, shown in a dimmed transparent window,
        // and colored for the current mode. The fadeIn animation is not declared in this class.
        AlertDialog.Builder builder = new AlertDialog.Builder(ListChatActivity.this);
        builder.setCancelable(true);
        // The parent only supplies layout parameters for inflation. attachToRoot is false, so the
        // dialog attaches the view itself.
        ViewGroup viewGroup = findViewById(com.bumptech.glide.R.id.content);
        View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_setting, viewGroup, false);
        //animation
        dialogView.startAnimation(fadeIn);
        builder.setView(dialogView);

        dialogSetting = builder.show();
        dialogSetting.getWindow().setDimAmount((float) 0.4);
        dialogSetting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //anh xa
        CardView car_parrent = dialogSetting.findViewById(R.id.car_parrent);
        ImageView img_close = dialogSetting.findViewById(R.id.img_close);
        ConstraintLayout ln_dark = dialogSetting.findViewById(R.id.ln_dark);
        TextView txtDark = dialogSetting.findViewById(R.id.txtDark);
        LabeledSwitch switch_dark = dialogSetting.findViewById(R.id.switch_dark);
        LinearLayout ln_close = dialogSetting.findViewById(R.id.ln_close);
        // The switch starts at the stored mode, so its first toggle always goes to the other
        // theme.
        switch_dark.setOn(getDarkTheme());
        //action view
        if (getDarkTheme() == false) {
            car_parrent.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
            img_close.setColorFilter(ContextCompat.getColor(this, R.color.black));
            ln_dark.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            txtDark.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            car_parrent.setCardBackgroundColor(ContextCompat.getColor(this, R.color.call_option));
            img_close.setColorFilter(ContextCompat.getColor(this, R.color.white));
            ln_dark.setBackgroundColor(ContextCompat.getColor(this, R.color.call_option));
            txtDark.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        ln_close.setOnClickListener(v -> dialogSetting.dismiss());

        // Each toggle recolors the activity at once, stores DarkMode as 1 or 0, then rebuilds both
        // lists so the rows pick up the new mode. The dialog keeps the colors it opened with.
        switch_dark.setOnToggledListener((labeledSwitch, isOn) -> {
            if (isOn) {
                darkTheme();
                PrefManager.getInstance().put("DarkMode", 1);
            } else {
                lightTheme();
                PrefManager.getInstance().put("DarkMode", 0);
            }
            updateAllData();
        });
    }

    private void updateAllData() {
        // Rebuilds both adapters from the current listChats without reading SqlManage again. The
        // strip is reshuffled as a side effect.
        initReChats();
        initReActiveFr();
    }

    private void showSelectFuntionDialog() {
        // A new sheet is created each time and kept in dialogFunctions, so the ad callbacks and
        // rateApp can dismiss it.
        dialogFunctions = new BottomSheetDialog(this);

        dialogFunctions.setContentView(R.layout.dialog_select_function);
        dialogFunctions.getWindow().setDimAmount((float) 0.5);
        dialogFunctions.show();

        LinearLayout ln_rate = dialogFunctions.findViewById(R.id.ln_rate);
        LinearLayout ln_fake_video_call = dialogFunctions.findViewById(R.id.ln_fake_video_call);
        LinearLayout ln_fake_audio_call = dialogFunctions.findViewById(R.id.ln_fake_audio_call);
        LinearLayout ln_fake_noification = dialogFunctions.findViewById(R.id.ln_fake_noification);

        LinearLayout ln_parrent = dialogFunctions.findViewById(R.id.ln_parrent);
        TextView tx_rate = dialogFunctions.findViewById(R.id.tx_rate);
        TextView tx_vi = dialogFunctions.findViewById(R.id.tx_vi);
        TextView tx_au = dialogFunctions.findViewById(R.id.tx_au);
        TextView tx_no = dialogFunctions.findViewById(R.id.tx_no);

        if (getDarkTheme() == false) {
            ln_parrent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tx_rate.setTextColor(ContextCompat.getColor(this, R.color.black));
            tx_au.setTextColor(ContextCompat.getColor(this, R.color.black));
            tx_vi.setTextColor(ContextCompat.getColor(this, R.color.black));
            tx_no.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            ln_parrent.setBackgroundColor(ContextCompat.getColor(this, R.color.call_option));
            tx_rate.setTextColor(ContextCompat.getColor(this, R.color.white));
            tx_au.setTextColor(ContextCompat.getColor(this, R.color.white));
            tx_vi.setTextColor(ContextCompat.getColor(this, R.color.white));
            tx_no.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        // The rate row opens the store page directly. The three fake-call and notification rows go
        // through an interstitial ad first.
        ln_rate.setOnClickListener(v -> {
            rateApp();
        });

        ln_fake_video_call.setOnClickListener(v -> {
            toVideo();
        });
        ln_fake_audio_call.setOnClickListener(v -> {
            toAudio();
        });
        ln_fake_noification.setOnClickListener(v -> {
            toNoti();
        });
    }

    private void toNoti() {
        // Navigation waits for the ad's close callback. The sheet is dismissed only after the next
        // screen has been started, and toAudio and toVideo follow the same pattern.
        InterstitialUtils.getInstance().showInterstitialAd(new AdCloseListenner() {
            @Override
            public void onAdClose() {
                Intent i = new Intent(ListChatActivity.this, PushNotification.class);
                startActivity(i);
                dialogFunctions.dismiss();
            }
        } , this);
    }

    private void toAudio() {
        InterstitialUtils.getInstance().showInterstitialAd(new AdCloseListenner() {
            @Override
            public void onAdClose() {
                Intent i = new Intent(ListChatActivity.this, CreateCustomCall.class);
                startActivity(i);
                dialogFunctions.dismiss();
            }
        } , this);
    }

    private void toVideo() {
        InterstitialUtils.getInstance().showInterstitialAd(new AdCloseListenner() {
            @Override
            public void onAdClose() {
                Intent i = new Intent(ListChatActivity.this, CreateCustomVideo.class);
                startActivity(i);
                dialogFunctions.dismiss();
            }
        } , this);
    }

    private void rateApp() {
        // Tries the store app's market URI first. If no activity handles it, the
        // ActivityNotFoundException branch opens the web URL with the same id query. The sheet is
        // dismissed in both cases.
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
        dialogFunctions.dismiss();
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    private void showEditProfilePictureDialog(View view) {
        // Uses the same inflation and window setup as the setting dialog, but with a heavier 0.8
        // dim.
        AlertDialog.Builder builder = new AlertDialog.Builder(ListChatActivity.this);
        builder.setCancelable(true);
        ViewGroup viewGroup = findViewById(com.bumptech.glide.R.id.content);
        View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_profile_picture, viewGroup, false);
        //animation
        dialogView.startAnimation(fadeIn);
        builder.setView(dialogView);

        dialogMyProfile = builder.show();
        dialogMyProfile.getWindow().setDimAmount((float) 0.8);
        dialogMyProfile.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        carAvt = dialogMyProfile.findViewById(R.id.carAvatar);
        imgAvt = dialogMyProfile.findViewById(R.id.ivAvatar);

        LinearLayout ln_up_profile = dialogMyProfile.findViewById(R.id.ln_up_profile);
        txtUpProfile = dialogMyProfile.findViewById(R.id.txt_up_profile);
        LinearLayout ln_close = dialogMyProfile.findViewById(R.id.ln_close);
        CardView car_parrent = dialogMyProfile.findViewById(R.id.car_parrent);
        ImageView img_close = dialogMyProfile.findViewById(R.id.img_close);
        if (getDarkTheme() == false) {
            car_parrent.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
            img_close.setColorFilter(ContextCompat.getColor(this, R.color.black));
        } else {
            car_parrent.setCardBackgroundColor(ContextCompat.getColor(this, R.color.call_option));
            img_close.setColorFilter(ContextCompat.getColor(this, R.color.white));
        }
        // An empty stored path means there is no picture yet: the preview card is hidden and the
        // label offers an upload. Otherwise the saved image is shown and the label offers a
        // change. equals is called on the stored value, so get must return a string even for a
        // missing key.
        oldBitmapUri = PrefManager.getInstance().get("OLD_BITMAP_URI", String.class);
        if (oldBitmapUri.equals("")) {
            carAvt.setVisibility(View.GONE);
            txtUpProfile.setText(getResources().getString(R.string.UploadProfilePicture));
        } else {
            carAvt.setVisibility(View.VISIBLE);
            ImageUtil.showImage(this, oldBitmapUri, imgAvt);
            txtUpProfile.setText(getResources().getString(R.string.ChangeProfilePicture));
        }
        ln_up_profile.setOnClickListener(v -> openGalery());
        ln_close.setOnClickListener(v -> dialogMyProfile.dismiss());
    }

    private void openGalery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    @Override
    public void showPeopleDialog() {
        // Also an iChat callback, so adapters can open this sheet. The mapping must run before the
        // action wiring, because the click handlers use the button fields that the mapping fills.
        diCreateFriend = new BottomSheetDialog(this);
        diCreateFriend.setContentView(R.layout.dialog_create_friend);
        diCreateFriend.getWindow().setDimAmount((float) 0.5);
        diCreateFriend.show();

        diCreateFriendMapping();
        diCreateFriendActionView();
    }

    private void diCreateFriendActionView() {
        // Each of the three options dismisses the sheet, starts a creation screen and finishes
        // this activity.
        btnNewFriend.setOnClickListener(view -> toNewCreateFrActivity());
        btnNewFamous.setOnClickListener(view -> toNewFamousActivity());
        btnNewGroup.setOnClickListener(view -> toNewGroupActivity());
    }

    //chuyen sang man hinh khoi tao nhom chat
    private void toNewGroupActivity() {
        // Sends a blank template conversation as JSON under "conversation", with "activity" set to
        // "ListChat". The template differs from toNewCreateFrActivity's only in its message
        // resource and in the third of the four consecutive booleans being true.
        diCreateFriend.dismiss();
        Intent intent = new Intent(this, CreateNewGroup.class);
        Conversation conversation = new Conversation("", "", "",
                true, getResources().getString(R.string.YouCanNowMessageAndCallEach), new DateTime(this).getFullTime(),
                true, "",
                false, false, true, false, "" , false ,false , 3, "", "", "default", 0);
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("activity", "ListChat");
        startActivity(intent);
        finish();
    }

    // chuyen sang man tao ban be moi
    private void toNewCreateFrActivity() {
        diCreateFriend.dismiss();
        // Template for a new friend, stamped with the current time from DateTime.getFullTime and
        // opened in CreateFriendActivity.
        Intent intent = new Intent(this, CreateFriendActivity.class);
        Conversation conversation = new Conversation("", "", "",
                true, getResources().getString(R.string.YouAreFriendsOnFacebook), new DateTime(this).getFullTime(),
                true, "",
                false, false, false, false, "" , false , false , 3, "", "", "default", 0);
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("activity", "ListChat");
        startActivity(intent);
        finish();
    }

    // chuyen sang nguoi noi tieng
    private void toNewFamousActivity() {
        diCreateFriend.dismiss();
        // Opens the same CreateFriendActivity as a new friend. The template differs only in its
        // message resource and in the boolean after the empty-string argument being true.
        Intent intent = new Intent(this, CreateFriendActivity.class);
        Conversation conversation = new Conversation("", "", "",
                true, getResources().getString(R.string.YouCanNowMessageAndCallEach), new DateTime(this).getFullTime(),
                true, "",
                false, false, false, false, "" , true , false , 3, "", "", "default", 0);
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("activity", "ListChat");
        startActivity(intent);
        finish();
    }

    private void diCreateFriendMapping() {
        // Fills the shared sheet fields from the sheet's layout and colors them for the current
        // mode. diCreateFriendActionView depends on these fields being set first.
        btnNewFriend = diCreateFriend.findViewById(R.id.ln_new_friend);
        btnNewGroup = diCreateFriend.findViewById(R.id.ln_new_group);
        btnNewFamous = diCreateFriend.findViewById(R.id.ln_newfamous);
        lnCreateParrent = diCreateFriend.findViewById(R.id.ln_parrent);
        txtNewFriend = diCreateFriend.findViewById(R.id.txt_cr_fr);
        txtNewFamous = diCreateFriend.findViewById(R.id.txt_cr_fm);
        txtNewGroup = diCreateFriend.findViewById(R.id.txt_cr_gr);
        if (getDarkTheme() == false) {
            lnCreateParrent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            txtNewFriend.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtNewFamous.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtNewGroup.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            lnCreateParrent.setBackgroundColor(ContextCompat.getColor(this, R.color.call_option));
            txtNewFriend.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtNewFamous.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtNewGroup.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    private void initView() {
        // Shows the stored profile picture in the top image if there is one. It then loads the
        // four animations that checkIsFirstTime and initShowcaseAddFriend use.
        window = this.getWindow();
        oldBitmapUri = PrefManager.getInstance().get("OLD_BITMAP_URI", String.class);
        if (!oldBitmapUri.equals("")) {
            ImageUtil.showImage(this, oldBitmapUri, ivProfile);
        }

        flicklick1 = AnimationUtils.loadAnimation(this, R.anim.flicklick_top_left);
        flicklick2 = AnimationUtils.loadAnimation(this, R.anim.flickflick_bottom_center);
        caseViewTopLeftIn = AnimationUtils.loadAnimation(this, R.anim.caseview_top_left_in);
        caseViewBotCenterIn = AnimationUtils.loadAnimation(this, R.anim.caseview_bottom_center_in);
    }

    public void changeStatusBarColor() {
        // The dark-icon flag needs API 23, so older devices only get the white bar.
        // setSystemUiVisibility here replaces all current system UI flags with this single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
    }

    public void changeStatusBarColor2() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        View decorView = getWindow().getDecorView();
        // Clears only the light-status-bar bit and keeps the other flags, so the icons turn light
        // on the black bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void toChatActivity(int position) {
        // Passes only the conversation id and then finishes this screen. position must be a valid
        // index into listChats in its current order.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("id", listChats.get(position).getId());
        startActivity(intent);
        finish();
    }

    @Override
    public void refeshListInPosition(int position, Conversation newConversation) {
        // Replaces the entry and refreshes only that row. It then rebuilds the strip and badge,
        // because the new conversation's active or seen state may differ from the old one.
        listChats.set(position, newConversation);
        chatsAdapter.notifyItemChanged(position);
        refeshActiveListAndUnseenCount();
    }

    // refesh lại list online
    private void refeshActiveListAndUnseenCount() {
        // Uses the same filtering and counting as initReActiveFr, but refills the existing
        // friendList and notifies the existing activeAdapter. Nothing is shuffled here, so the
        // strip follows listChats order after an update.
        friendList.clear();
        totalUnSeen = 0;
        for (Conversation c : listChats) {
            if (c.isActive() && c.isGroup() == false)
                friendList.add(c);
            if (c.getSeenType() == Constant.NOT_SEEN) {
                ++totalUnSeen;
            }
        }
        // The placeholder is rebuilt and inserted at index 0 so that the strip still starts with
        // it after the refill.
        Conversation firstItemList = new Conversation("", "create room root", "",
                true, "", "",
                true, "",
                false, false, false, false,
                "", false , false , 0, "", "", "default", 0);
        friendList.add(0, firstItemList);

        // Notifies the whole set, because the strip's size and order can change.
        activeAdapter.notifyDataSetChanged();
        // The badge text and its visibility follow the new count.
        setNumUnSeen();
    }

    @Override
    public void deleteInposition(int position) {
        // Deletes the conversation's files before removing its entry: the private directory named
        // "Image" plus the id with everything in it, then the avatar and story files when their
        // paths are non-empty.
        ContextWrapper cw = new ContextWrapper(getApplication());
        File directory = cw.getDir("Image" + listChats.get(position).getId(), Context.MODE_PRIVATE);
        if (directory.exists())
            ImageUtil.deleteAllChildFile(directory);

        String avatar = listChats.get(position).getAvatar();
        String story = listChats.get(position).getStory();
        if (avatar != null) {
            if (!avatar.isEmpty())
                ImageUtil.deleteImage(avatar);
        }
        if (story != null) {
            if (!story.isEmpty())
                ImageUtil.deleteImage(story);
        }

        // For groups, getWork() holds image paths separated by "~". Example: "a.jpg ~ ~b.jpg"
        // splits and trims to "a.jpg", "" and "b.jpg", and only the two non-empty paths are
        // deleted.
        if (listChats.get(position).isGroup()){
            String[] paths = listChats.get(position).getWork().split("~");
            for (String p : paths){
                p = p.trim();
                if (!p.equals("")){
                    ImageUtil.deleteImage(p);
                }
            }
        }

        // Removing an entry shifts every later position down by one, so notifyDataSetChanged
        // rebinds all rows. The strip and badge are then rebuilt from the shorter list.
        listChats.remove(position);
        chatsAdapter.notifyDataSetChanged();
        refeshActiveListAndUnseenCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come in two stages. The gallery result saves a copy of the image and starts a
        // square crop; the crop result replaces the profile picture.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_LOAD_IMAGE) {
                // Falls back to an empty Uri when the result carries no data.
                Uri selectedImage = Uri.parse("");
                if (data != null)
                    selectedImage = data.getData();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    // Both dimensions default to 1000 if reading them throws, which passes the
                    // size check. Example: a 5000 x 3000 image exceeds the 4890 limit and only
                    // shows the too-large toast, while 4000 x 3000 goes on to the crop.
                    int oldImageHeight = 1000;
                    int oldImageWidth = 1000;
                    try {
                        oldImageHeight = bitmap.getHeight();
                    } catch (Exception ignored) {
                    }
                    try {
                        oldImageWidth = bitmap.getWidth();
                    } catch (Exception ignored) {
                    }

                    int maxImageSize = 4890;
                    if (oldImageHeight <= maxImageSize && oldImageWidth <= maxImageSize) {
                        Bitmap newBitmap = null;
                        // Saves and crops the bitmap returned by ImageUtil.modifyOrientation,
                        // which receives the picked image's real path.
                        newBitmap = ImageUtil.modifyOrientation(bitmap, ImageUtil.getRealImagePath(selectedImage));
                        ImageUtil.deleteTempFile();
                        //delete file if crop twice
                        if (!fullTempPath.equals("")) {
                            ImageUtil.deleteImage(fullTempPath);
                        }

                        // saveImage returns a folder, and the source file is expected there as
                        // newBitmap.toString() plus ".jpg". The crop output adds "w" before the
                        // extension, so a name X gives source X.jpg and destination Xw.jpg.
                        tempPath = ImageUtil.saveImage(newBitmap);
                        nameOfTempPicture = newBitmap.toString();
                        Uri source = Uri.fromFile(new File(tempPath, nameOfTempPicture + ".jpg"));
                        Uri destination = Uri.fromFile(new File(tempPath, nameOfTempPicture + "w" + ".jpg"));
                        fullTempPath = tempPath + "/" + nameOfTempPicture + "w" + ".jpg";

                        // The cropped result comes back to this same method under
                        // Crop.REQUEST_CROP.
                        Crop.of(source, destination).asSquare().start(this);
                    } else {
                        Toask.sort(this, getResources().getString(R.string.FileIsTooLarge));
                    }
                } catch (IOException e) {
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                try {
                    //xoa anh goc albump
                    ImageUtil.deleteImage(tempPath + "/" + nameOfTempPicture + ".jpg");
                    Uri croppedUri = Crop.getOutput(data);
                    String newBitmapUri = croppedUri.getPath();
                    if (!oldBitmapUri.equals("")) {
                        ImageUtil.deleteImage(oldBitmapUri);
                    }

                    // The preview card is hidden when no picture existed before, so it is made
                    // visible for the first picture.
                    if (carAvt != null && carAvt.getVisibility() == View.GONE) {
                        carAvt.setVisibility(View.VISIBLE);
                    }
                    PrefManager.getInstance().put("OLD_BITMAP_URI", newBitmapUri);
                    ImageUtil.showImage(this, newBitmapUri, imgAvt);
                    ImageUtil.showImage(this, newBitmapUri, ivProfile);
                    if (txtUpProfile != null){
                        txtUpProfile.setText(getResources().getString(R.string.ChangeProfilePicture));
                    }

                    if (dialogMyProfile != null) {
                        dialogMyProfile.dismiss();
                    }
                    // After a picture is set during the first-run session, the tour moves on to
                    // the people button.
                    if (isFirstTime == true) {
                        initShowcaseAddFriend();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_list_chats;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also removes the task and ends the process, but only when this activity is the task
        // root.
        if (isTaskRoot()) {
            // System.exit ends the process before onStop runs, so the first-run flag is written
            // here, at once.
            if (isFirstTime) {
                // Writes to PrefManager.PREF_NAME, the same store that PrefManager reads. commit
                // finishes the write before returning, which apply would not guarantee before
                // System.exit.
                getSharedPreferences(PrefManager.PREF_NAME, MODE_PRIVATE).edit().putInt(FIRST_TIME_LIST_CHATS, 1).commit();
            }
            finishAndRemoveTask();
            System.exit(0);
        }
    }
}
