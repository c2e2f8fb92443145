/*
 * Home screen of the app: it binds views, applies a stored light or dark color scheme to the
 * navigation drawer, wires clicks to the feature screens, and keeps four icons shaking in
 * staggered loops. onCreate sets the order of work: view lookups in Mapping come first, because
 * the theme, event and animation steps all use the fields it fills. The "DarkMode" preference, 1
 * for dark and 0 for light, is read at start and written back by the drawer switch. Three of the
 * feature buttons open their screen only from an interstitial ad's close callback, while chat and
 * gold open directly.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AdCloseListenner;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall.CreateCustomCall;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ListChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Notification.PushNotification;
import com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo.CreateCustomVideo;
import com.jalmetix.xuuyen.fakeconversationchat.ui.gold.FakeChatGold;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.StatusBarUtil;

/**
 * The view fields are filled once by Mapping and then shared by the theme, event and animation
 * methods.
 */
public class Home extends AppCompatActivity {
    RelativeLayout conAudio, conChat, conVideo, conNoti,reParrent;
    LinearLayout lnRate, lnShare,lnGold;
    ConstraintLayout conNa;
    TextView txtRate,txtShare,txtDark,txtVersion,txtVersions,txtGold;
    ImageView imgMess, imgNoti, imgVideoCall, imgCall, imgOpenNavi,imgRate,imgBackground;

    /**
     * These are four separate Animation objects loaded from the same resource. Each icon gets its
     * own listener, so one icon's loop never restarts another icon.
     */
    Animation shake, shake2, shake3, shake4;
    DrawerLayout drawerLayout;
    LabeledSwitch swithDark;
    /**
     * Holds the preference value read in onCreate and seeds the switch state. The toggle listener
     * does not update it, since it writes the preference directly.
     */
    private boolean darkTheme;
    Window window;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Ads initialization runs asynchronously. The completion callback is empty, so nothing
        // here waits for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        Mapping(); // Nơi ánh xạ các biến
        // Only a stored value of 1 picks the dark scheme. Any other integer falls through to the
        // light scheme.
        darkTheme = PrefManager.getInstance().get("DarkMode", Integer.class) == 1;
        if (darkTheme){
            setDarkTheme();
        }else {
            seLightTheme();
        }
        StatusBarUtil.changeStatusBarColor(this.getWindow(),"#ff625b");
        // setEvent must run after darkTheme is assigned, because it uses that field to set the
        // switch's initial position.
        setEvent();
        setAnimation();
      
    }

    /**
     * The onStart, onResume, onPause and onDestroy overrides only delegate to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onPause(){
        super.onPause();
    }
    /**
     * This covers the same drawer views as setDarkTheme with the colors swapped: a white container
     * and black labels. txtVersions is not recolored by either method.
     */
    private void seLightTheme() {
        conNa.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        txtDark.setTextColor(ContextCompat.getColor(this,R.color.black));
        txtRate.setTextColor(ContextCompat.getColor(this,R.color.black));
        txtShare.setTextColor(ContextCompat.getColor(this,R.color.black));
        txtVersion.setTextColor(ContextCompat.getColor(this,R.color.black));
        txtGold.setTextColor(ContextCompat.getColor(this,R.color.black));
    }
    /**
     * Applies a black drawer background and white label text. It is called at startup when the
     * preference is 1 and whenever the switch turns on.
     */
    private void setDarkTheme(){
        conNa.setBackgroundColor(ContextCompat.getColor(this,R.color.black));
        txtDark.setTextColor(ContextCompat.getColor(this,R.color.white));
        txtRate.setTextColor(ContextCompat.getColor(this,R.color.white));
        txtShare.setTextColor(ContextCompat.getColor(this,R.color.white));
        txtGold.setTextColor(ContextCompat.getColor(this,R.color.white));
        txtVersion.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    /**
     * Starts four shake loops offset by one second each, at 0, 1000, 2000 and 3000 ms. Each loop
     * waits 5000 ms after its animation ends before replaying it. If a shake lasts d ms, the
     * video-call icon shakes at 1000 ms, then again at 1000 + d + 5000 ms, and so on.
     */
    private void setAnimation() {
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The Handler is created on the main thread inside the callback, so the restart
                // runs on the UI thread that owns imgMess.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imgMess.startAnimation(shake);

                    }
                }, 5000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The message icon starts immediately. The other three icons are started later through
        // delayed posts.
        imgMess.startAnimation(shake);
        shake2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imgVideoCall.startAnimation(shake2);

                    }
                }, 5000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The 1000 ms offset keeps this icon out of step with the message icon.
        new Handler().postDelayed(() -> imgVideoCall.startAnimation(shake2), 1000);

        shake3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(() -> imgCall.startAnimation(shake3), 5000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The 2000 ms offset staggers the call icon after the video-call icon.
        new Handler().postDelayed(() -> imgCall.startAnimation(shake3), 2000);

        shake4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(() -> imgNoti.startAnimation(shake4), 5000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The 3000 ms offset makes the notification icon the last of the four to start its loop.
        new Handler().postDelayed(() -> imgNoti.startAnimation(shake4), 3000);
    }

    private void setEvent() {
        conChat.setOnClickListener(view -> {
            toFackeChat();
        });
        conAudio.setOnClickListener(view -> {
            toAudio();
        });
        conVideo.setOnClickListener(view -> {
            toVideo();
        });
        conNoti.setOnClickListener(view -> {
            toNoti();
        });
        // Opens the drawer from the start edge, which is the left side in left-to-right layouts.
        imgOpenNavi.setOnClickListener(view -> {
            drawerLayout.openDrawer(Gravity.START);
        });
        lnRate.setOnClickListener(view -> {
            rateApp();
        });
        lnShare.setOnClickListener(view -> {
            toShare();
        });

        lnGold.setOnClickListener(view -> {
            toGold();
        });
        // Sets the switch position before attaching the listener, so this initial setOn call does
        // not trigger a write back to the preference.
        swithDark.setOn(darkTheme);
        swithDark.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                // Applies the colors immediately and stores 1 or 0, which onCreate reads on the
                // next launch.
                if (isOn){
                    setDarkTheme();
                    PrefManager.getInstance().put("DarkMode", 1);
                }else {
                    seLightTheme();
                    PrefManager.getInstance().put("DarkMode", 0);
                }
            }
        });
    }

    /**
     * Builds a plain-text send intent containing the localized share message and a store link
     * built from this app's package name. The system chooser lets the user pick the target app.
     * Any exception raised while doing this is ignored.
     */
    private void toShare() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String subject = "Fake Chat - Messenger Prank";
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            String shareText = "\n" + this.getResources().getString(R.string.ShareApp) + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
            startActivity(Intent.createChooser(shareIntent, "" + this.getResources().getString(R.string.ShareTo)));
        } catch (Exception e) {
        }
    }
    /**
     * Tries the market: scheme first, so a store app can open the page. If no activity handles
     * that scheme, it falls back to the https page, which a browser can open.
     */
    private void rateApp() {
        try {
            startActivity(rateIntentForUrl("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url,
                getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }
    private void toNoti() {
        // The next screen starts only inside onAdClose, so navigation depends on InterstitialUtils
        // invoking this callback. Home.this supplies the activity context for both the ad and the
        // intent.
        InterstitialUtils.getInstance().showInterstitialAd(new AdCloseListenner() {
            @Override
            public void onAdClose() {
                Intent intent = new Intent(Home.this, PushNotification.class);
                startActivity(intent);
            }
        },Home.this);

    }

    private void toAudio() {
        InterstitialUtils.getInstance().showInterstitialAd(new AdCloseListenner() {
            @Override
            public void onAdClose() {
                Intent intent = new Intent(Home.this, CreateCustomCall.class);
                startActivity(intent);
            }
        },Home.this);

    }
    /**
     * Opens the gold screen directly, with no interstitial step.
     */
    private void toGold(){
        Intent intent = new Intent(Home.this, FakeChatGold.class);
        startActivity(intent);
    }
    private void toVideo() {
        InterstitialUtils.getInstance().showInterstitialAd(new AdCloseListenner() {
            @Override
            public void onAdClose() {
                Intent intent = new Intent(Home.this, CreateCustomVideo.class);
                startActivity(intent);
            }
        },Home.this);

    }

    /**
     * The chat list also opens directly, without an interstitial step.
     */
    private void toFackeChat() {
        Intent intent = new Intent(Home.this, ListChatActivity.class);
        startActivity(intent);
    }

    private void Mapping() {
        window = getWindow();
        conChat = findViewById(R.id.rlFakeChat);
        conVideo = findViewById(R.id.rlFakeVideo);
        conAudio = findViewById(R.id.rlFakeCall);
        conNoti = findViewById(R.id.rlFakeNoti);
        imgMess = findViewById(R.id.img_mess);
        imgNoti = findViewById(R.id.ivNotify);
        imgVideoCall = findViewById(R.id.ivVideoCall);
        imgCall = findViewById(R.id.ivCall);
        // All four animations come from R.anim.shake, but they must be separate instances because
        // each one gets its own listener in setAnimation.
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake2 = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake3 = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake4 = AnimationUtils.loadAnimation(this, R.anim.shake);
        drawerLayout = findViewById(R.id.drawerlayout);
        imgOpenNavi = findViewById(R.id.img_open_navigation);
        lnRate = findViewById(R.id.ln_rate);
        lnShare = findViewById(R.id.ln_share);
        lnGold = findViewById(R.id.ln_gold);
        imgBackground = findViewById(R.id.ivBackGround);
        conNa = findViewById(R.id.con_na);
        swithDark = findViewById(R.id.switch_dark);
        reParrent = findViewById(R.id.reParrent);
        txtDark = findViewById(R.id.txtDark);
        txtRate = findViewById(R.id.txtRate);
        txtShare = findViewById(R.id.txtShare);
        txtVersion = findViewById(R.id.txtVersion);
        txtVersions = findViewById(R.id.txtVersions);
        txtGold = findViewById(R.id.txtGold);
        // The displayed version label is a fixed literal set here, not read from the package info.
        txtVersions.setText("1.1.2");


    }

    /**
     * Sets the light-status-bar flag, which gives dark icons on the white bar. Because the flag is
     * passed on its own, any other system UI visibility flags are replaced.
     */
    public void changeStatusBarColor() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(Home.this, R.color.white));
    }
    public void changeStatusBarColor2() {
        getWindow().setStatusBarColor(ContextCompat.getColor(Home.this, R.color.black));
        View decor = getWindow().getDecorView();

            // Clears only the light-status-bar bit by ANDing with its complement, so the other
            // visibility flags are kept and the icons turn light on the black bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


    @Override
    public void onBackPressed() {
        // Removes this task from recents and then ends the whole process, so back exits the app
        // instead of returning to a previous screen.
        finishAndRemoveTask();
        System.exit(0);

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
