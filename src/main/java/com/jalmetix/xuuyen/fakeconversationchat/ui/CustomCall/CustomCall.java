/*
 * Simulates a phone call screen for a contact whose name, avatar path, call direction ("type") and
 * origin ("from") come from the launching intent. onCreated binds the views and creates two
 * MediaPlayers, then reads the extras and picks a layout. An incoming call shows answer, decline
 * and reply controls, and may ring; answering swaps to the in-call layout and starts a timer. An
 * outgoing call plays a dial tone, shows a connecting message, then starts the timer. Every exit
 * runs through backListenner, which deletes the avatar file, stops the ringtone, and either closes
 * the whole task or just this screen.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleCallService;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;

public class CustomCall extends BaseActivity {
    private final String ME = "me";
    ImageView imgAvt, imgBackground, imgVolume, imgVoice, imgBack;
    TextView txtName, txtIsCall;
    String friendName, pathAvt, type, from;
    LinearLayout lnDec, lnAns, lnDecline, lnAnswer, lnVolume, lnVoice, lnAddFriend, lnEnd, lnRep;
    /**
     * True when "type" is "friend". It selects the incoming layout and ringtone behaviour in
     * showType.
     */
    boolean isCallToMe;
    ConstraintLayout consCalling;
    Animation fadeIn, fadeOut;
    Chronometer chronometer;
    CardView carVideo, carVideo2;

    /**
     * Both players are created in Mapping and released in onDestroy, so they must not be touched
     * after destruction.
     */
    MediaPlayer callingSound, callOutSound;
    private static final int REQUEST_CODE_DOC_ALL_FILES = 34;

    @Override
    protected void onCreated() {
        setStatusbar();
        // Mapping must run before getInput, because getInput and showType use the bound views and
        // both players.
        Mapping();
        getInput();
        setEvent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the outgoing tone is handed to pauseRinging here; the incoming ringtone keeps its
        // own lifecycle.
        pauseRinging(callOutSound);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callingSound.release();
        callOutSound.release();
    }

    private void setEvent() {
        lnVolume.setOnClickListener(view -> {
            // The tag holds the drawable id currently shown, since an ImageView cannot report its
            // resource id; Mapping seeds it so this cast never sees null. First tap: the tag is
            // ic_calling_volume, so the icon becomes ic_calling_volume_on with the white ripple.
            if ((int) imgVolume.getTag() == R.drawable.ic_calling_volume) {
                imgVolume.setImageResource(R.drawable.ic_calling_volume_on);
                imgVolume.setTag(R.drawable.ic_calling_volume_on);
                lnVolume.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_white));

            } else {
                imgVolume.setImageResource(R.drawable.ic_calling_volume);
                imgVolume.setTag(R.drawable.ic_calling_volume);
                lnVolume.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_voice_on));
            }
        });
        lnVoice.setOnClickListener(view -> {
            // Same tag-based toggle as the volume button, switching between the white voice icon
            // and the mute icon.
            if ((int) imgVoice.getTag() == R.drawable.ic_calling_voice_white) {
                imgVoice.setImageResource(R.drawable.ic_calling_voice_mute);
                imgVoice.setTag(R.drawable.ic_calling_voice_mute);
                lnVoice.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_white));

            } else {
                imgVoice.setImageResource(R.drawable.ic_calling_voice_white);
                imgVoice.setTag(R.drawable.ic_calling_voice_white);
                lnVoice.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_voice_on));
            }
        });
        // Answering stops the scheduling service and switches to the in-call layout instead of
        // closing the screen.
        lnAns.setOnClickListener(view -> {
            stopService(new Intent(CustomCall.this, ScheduleCallService.class));
            setCallingTime();
        });
        lnRep.setOnClickListener(view -> {
            stopService(new Intent(CustomCall.this, ScheduleCallService.class));
            backListenner();
        });
        lnDec.setOnClickListener(view -> {
            stopService(new Intent(CustomCall.this, ScheduleCallService.class));
            backListenner();
        });
        // Unlike the other exits, ending an active call does not stop ScheduleCallService.
        lnEnd.setOnClickListener(view -> {
            backListenner();
        });
        imgBack.setOnClickListener(view -> {
            stopService(new Intent(CustomCall.this, ScheduleCallService.class));
            backListenner();
        });
    }

    private void setCallingTime() {
        changeDisplay();
    }

    /**
     * Fades out the incoming-call controls and fades in the in-call controls. The chronometer base
     * is reset to now so it counts from 00:00. Stopping the ringtone keeps its completion listener
     * from firing, so the answered call is not closed.
     */
    private void changeDisplay() {

        lnDecline.setVisibility(View.INVISIBLE);
        lnDecline.startAnimation(fadeOut);
        lnAnswer.setVisibility(View.INVISIBLE);
        lnAnswer.startAnimation(fadeOut);
        lnRep.setVisibility(View.INVISIBLE);
        lnRep.startAnimation(fadeOut);
        txtIsCall.setVisibility(View.INVISIBLE);
        txtIsCall.startAnimation(fadeOut);
        consCalling.setVisibility(View.VISIBLE);
        consCalling.startAnimation(fadeIn);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.startAnimation(fadeIn);
        carVideo.setVisibility(View.VISIBLE);
        carVideo.startAnimation(fadeIn);
        carVideo2.setVisibility(View.VISIBLE);
        carVideo2.startAnimation(fadeIn);
        chronometer.setVisibility(View.VISIBLE);
        chronometer.startAnimation(fadeIn);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        callingSound.stop();
    }

    private void setStatusbar() {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void getInput() {
        friendName = getIntent().getStringExtra("name");
        from = getIntent().getStringExtra("from");
        pathAvt = getIntent().getStringExtra("pathAvt");
        // The same avatar path fills both the round avatar and the full-screen background.
        ImageUtil.showImage(this, pathAvt, imgAvt);
        ImageUtil.showImage(this, pathAvt, imgBackground);
        type = getIntent().getStringExtra("type");

        txtName.setText("" + friendName);
        showType();
    }

    private void showType() {
        // Any value other than "friend" is treated as an outgoing call, and type must be non-null.
        isCallToMe = type.equals("friend");

        lnDecline.setVisibility(isCallToMe ? View.VISIBLE : View.INVISIBLE);
        lnAnswer.setVisibility(isCallToMe ? View.VISIBLE : View.INVISIBLE);
        lnRep.setVisibility(isCallToMe ? View.VISIBLE : View.INVISIBLE);
        txtIsCall.setText(isCallToMe ? getResources().getString(R.string.IsCallYouOnMessenger) : getResources().getString(R.string.Calling));
        consCalling.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);
        imgBack.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);
        carVideo.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);
        carVideo2.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);
        // Outgoing: the completion listener is attached before start(), so when the tone finishes
        // the text reads Connecting. 500 ms later the text fades out and the timer starts from
        // zero.
        if (!isCallToMe){
            callOutSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    txtIsCall.setText(getResources().getString(R.string.Connecting));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txtIsCall.setVisibility(View.INVISIBLE);
                            txtIsCall.startAnimation(fadeOut);
                            chronometer.setVisibility(View.VISIBLE);
                            chronometer.startAnimation(fadeIn);
                            chronometer.setBase(SystemClock.elapsedRealtime());
                            chronometer.start();
                        }
                    }, 500);
                }
            });
            callOutSound.start();
        } else if (from.equals("add")){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callingSound.start();
                }
            },100);

        }



    }

    private void Mapping() {
        imgAvt = findViewById(R.id.img_circle_avt);
        imgBackground = findViewById(R.id.ivBackGround);
        txtName = findViewById(R.id.tvName);

        lnDec = findViewById(R.id.ln_dec);
        lnAns = findViewById(R.id.ln_ans);
        lnDecline = findViewById(R.id.ln_decline);
        lnAnswer = findViewById(R.id.ln_answer);
        lnAddFriend = findViewById(R.id.ln_addfr);
        lnVolume = findViewById(R.id.ln_volume);
        lnVoice = findViewById(R.id.ln_voice);
        lnEnd = findViewById(R.id.ln_end);

        imgVolume = findViewById(R.id.img_volume);
        imgVolume.setTag(R.drawable.ic_calling_volume);

        imgVoice = findViewById(R.id.ivVoice);
        imgVoice.setTag(R.drawable.ic_calling_voice_white);

        consCalling = findViewById(R.id.cons_calling);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // Both fades are forced to 200 ms, whatever the animation resources declare.
        fadeIn.setDuration(200);

        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setDuration(200);

        lnRep = findViewById(R.id.ln_rep);
        txtIsCall = findViewById(R.id.txt_is_call);

        chronometer = findViewById(R.id.time_count);
        carVideo = findViewById(R.id.car_video);
        carVideo2 = findViewById(R.id.car_video2);
        imgBack = findViewById(R.id.ivBack);

        callingSound = MediaPlayer.create(this, R.raw.call);
        callOutSound = MediaPlayer.create(this, R.raw.calloutsound);

        // When the ringtone plays to its end unanswered, the screen closes as if declined.
        callingSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                backListenner();
            }
        });
    }

    /**
     * Shared exit path. It removes the avatar file, if a path was given, and stops the ringtone.
     * If this activity is the task root, such as when it is started alone, the task is removed and
     * the process ends with System.exit(0); otherwise it simply finishes and returns to the
     * previous screen.
     */
    public void backListenner() {

        if (pathAvt != null){
            ImageUtil.deleteImage(pathAvt);
        }
        callingSound.stop();
        if (isTaskRoot()) {
            this.finishAndRemoveTask();
            System.exit(0);
        } else {
            this.finish();
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_call;
    }

    @Override
    protected void darkTheme() {

    }

    @Override
    protected void lightTheme() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backListenner();
    }
}
