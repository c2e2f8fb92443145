/*
 * Simulates a video call for one chat conversation: it reads the conversation and its stored
 * messages, then shows either an incoming ring screen or an outgoing "calling" screen with a
 * full-screen camera preview. A video picked from the gallery plays as the other party, while the
 * user's own camera shows in a small tile. Setup runs onCreated, then Mapping, getInput, showType
 * and setEvent; answering, or the outgoing tone finishing, runs changeDisplay, which starts the
 * timer and moves the camera. Ending a call puts a missed-call or call-ended message at the head
 * of messageList, persists it and the conversation, and returns to ChatActivity. The shared flags
 * isCalling, callMode, isFull and hindeVideo decide which views toggle and whether delayed
 * callbacks still act.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.VideoCall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Message;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Views are looked up in Mapping and call state is loaded in getInput, so both must finish before
 * any listener registered in setEvent can fire.
 */
public class VideoCall extends BaseActivity {

    CardView carAvt;
    TextView txtName;
    ImageView imgAvt,  imgVolume,  imgVoice, imgAddFriend, imgMyMute;

    ConstraintLayout consEffect, lnVideo, consCalling, conAddVideoDirectional,conAnswerDirectional;
    String pathAvt, friendName;
    TextView txtIsCall;
    LinearLayout lnEnd, lnAns, lnDec, lnCamera, lnAddVideo;

    LinearLayout lnDecline, lnAnswer;
    LinearLayout lnRep, lnConVideo, lnVolume, lnVoice,lnAddFriend, lnX;
    CardView carVideo, carWhite;
    VideoView viFriendCall;
    ImageView imgBack, imgAddVideo, ivBackGround;
    PreviewView previewView, previewViewBig;
    ProcessCameraProvider cameraProvider;
    Chronometer chronometer;
    Uri videoUri;
    /**
     * FRIEND is both the intent "type" value that marks an incoming call and the sender tag on
     * messages from the other party.
     */
    private final String FRIEND = "friend";
    /**
     * Sender tag for the user's own messages and for timestamp separators.
     */
    private final String ME = "me";
    /**
     * isCalling turns true once changeDisplay connects the call; isFull is true while the compact
     * layout is showing and stops pending timers from calling callMode again; isPause is set by
     * onStop so onRestart can resume the video.
     */
    boolean isCalling, isFull, isPause;
    /**
     * isFrontCamera starts true, so the first preview bound is always the front lens; hindeVideo
     * true means the user has hidden their own camera tile.
     */
    private boolean callMode, hindeVideo, isCallToMe, isFrontCamera = true;
    Conversation conversation;
    List<Message> messageList;
    Window window;
    private String type;
    Animation fadeIn, fadeOut, flicker, fadeInSlow, fadeOutSlow, transUp, transUpUp;
    MediaPlayer inComingSound, outGoingSound;
    /**
     * Matched in onActivityResult to recognise the gallery video pick.
     */
    private static final int REQUEST_VIDEO = 152;
    /**
     * Matched in onRequestPermissionsResult.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;



    /**
     * Mapping must run before getInput, because getInput writes to the views and showType may bind
     * the camera to previewViewBig. The permission request is asynchronous, and setup continues
     * without waiting for the answer.
     */
    @Override
    protected void onCreated() {
        Mapping();
        hindeStatusbar();

        // Runtime permission checks exist only from API 23; earlier versions grant the camera at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String[] permission = {Manifest.permission.CAMERA};
                requestPermissions(permission, MY_CAMERA_REQUEST_CODE);
            }
        }
        getInput();
        setEvent();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // videoUri is non-null only after a gallery pick has set it on the VideoView, so this
        // resumes a chosen video after the screen returns.
        if (isPause && videoUri != null) {
            viFriendCall.start();
        }
        // The camera that onStop unbound is bound again where it showed: the small tile in a
        // call, the full-screen preview while an outgoing call waits.
        if (isCalling || !isCallToMe) {
            setCameraProviderListener(isFrontCamera, isCalling ? previewView : previewViewBig);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Releasing the camera here frees it while the screen is hidden; onRestart rebinds it.
        if(cameraProvider != null){
            cameraProvider.unbindAll();
        }

        pauseRinging(outGoingSound, inComingSound);

        isPause = true;
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_video_call;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void lightTheme() {

    }

    @Override
    protected void darkTheme() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * All click handlers assume the Mapping and getInput state, in particular conversation and
     * messageList, is already loaded.
     */
    private void setEvent() {

        // The picked video comes back through onActivityResult with REQUEST_VIDEO.
        imgAddVideo.setOnClickListener(view -> {
            requestOpenGallery();
        });

        // Answers an incoming call by switching to the in-call layout.
        lnAns.setOnClickListener(view -> {
            changeDisplay();
        });

        lnAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the drawable id shown now (seeded in Mapping), so the comparison
                // reads the toggle state. This hides or shows the user's own camera tile. Before
                // the call connects, carVideo visibility is left alone, because showType keeps it
                // hidden and changeDisplay sets it from hindeVideo.
                if ((int) imgAddFriend.getTag() == R.drawable.ic_video_recorder) {

                    if (isCalling) {
                        carVideo.setVisibility(View.INVISIBLE);
                    }

                    carVideo.startAnimation(fadeOutSlow);
                    hindeVideo = true;
                    imgAddFriend.setImageResource(R.drawable.ic_video_unrecorder);
                    imgAddFriend.setTag(R.drawable.ic_video_unrecorder);
                    lnAddFriend.setBackground(ContextCompat.getDrawable(VideoCall.this, R.drawable.ripple_white));
                    consEffect.setVisibility(View.INVISIBLE);
                    consEffect.startAnimation(fadeOutSlow);

                    carWhite.setVisibility(View.INVISIBLE);
                    carWhite.startAnimation(fadeOutSlow);
                } else {

                    if (isCalling) {
                        carVideo.setVisibility(View.VISIBLE);
                    }
                    carVideo.startAnimation(fadeInSlow);
                    hindeVideo = false;
                    imgAddFriend.setImageResource(R.drawable.ic_video_recorder);
                    imgAddFriend.setTag(R.drawable.ic_video_recorder);
                    lnAddFriend.setBackground(ContextCompat.getDrawable(VideoCall.this, R.drawable.ripple_voice_on));
                    consEffect.setVisibility(View.VISIBLE);
                    consEffect.startAnimation(fadeInSlow);

                    carWhite.setVisibility(View.VISIBLE);
                    carWhite.startAnimation(fadeInSlow);
                }
            }
        });

        // Flips the lens. The opposite lens is rebound to the preview in use (the small tile
        // during a call, the full screen before it), and isFrontCamera records the choice so later
        // rebinds keep it. The binding itself happens later, on the provider future.
        lnVolume.setOnClickListener(view -> {
            if (isFrontCamera) {
                setCameraProviderListener(false, isCalling ? previewView : previewViewBig);
                isFrontCamera = false;
            } else {
                setCameraProviderListener(true, isCalling ? previewView : previewViewBig);
                isFrontCamera = true;
            }
        });

        lnVoice.setOnClickListener(view -> {
            // Only the icon, its background and the imgMyMute overlay change; no audio is touched
            // here.
            if ((int) imgVoice.getTag() == R.drawable.ic_calling_voice_white) {
                imgVoice.setImageResource(R.drawable.ic_calling_voice_mute);
                imgVoice.setTag(R.drawable.ic_calling_voice_mute);
                lnVoice.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_white));

                imgMyMute.setVisibility(View.VISIBLE);
            } else {
                imgVoice.setImageResource(R.drawable.ic_calling_voice_white);
                imgVoice.setTag(R.drawable.ic_calling_voice_white);
                lnVoice.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_voice_on));

                imgMyMute.setVisibility(View.INVISIBLE);
            }
        });

        // Declining from the ring screen releases the camera, adds a missed-call message in
        // memory, then saves and leaves through backListenner.
        lnRep.setOnClickListener(view -> {
            if(cameraProvider != null){
                cameraProvider.unbindAll();
            }
            getMissCall();
            backListenner();
        });

        lnDec.setOnClickListener(view -> {
            if(cameraProvider != null){
                cameraProvider.unbindAll();
            }

            getMissCall();
            backListenner();
        });

        // Before the call connects this counts as a missed call and saves on exit. During a call,
        // getTimeCalled records the duration and saves by itself, then the ended view leaves
        // through backListennerNoSave, so nothing is saved twice.
        lnEnd.setOnClickListener(view -> {
            if(cameraProvider != null){
                cameraProvider.unbindAll();
            }

            if (!isCalling) {
                getMissCall();
                backListenner();
            }else{
                getTimeCalled();
            }




        });

        imgBack.setOnClickListener(view -> {
            if(cameraProvider != null ){
                cameraProvider.unbindAll();
            }

            if (!isCalling) {
                getMissCall();
                backListenner();
            }else{
                getTimeCalled();
            }
        });

        // Tapping the video area switches between the compact layout (callMode) and the layout
        // with controls (actionMode).
        lnVideo.setOnClickListener(view -> {
            if (callMode) {
                actionMode();
            } else {
                callMode();
            }
        });

        // Same toggle, but only after the call is connected.
        lnX.setOnClickListener(view -> {
            if (isCalling) {
                if (callMode) {
                    actionMode();
                } else {
                    callMode();
                }
            }
        });

    }

    /**
     * Compact layout: hides the back button and controls. If the user's tile is shown, it fades
     * the overlays and slides the tile up, then 510 ms later resizes it to 112 x 200 dp with no
     * top margin (224 x 400 px at density 2).
     */
    private void callMode() {
        callMode = true;

        imgBack.setVisibility(View.INVISIBLE);
        imgBack.startAnimation(fadeOutSlow);

        consCalling.setVisibility(View.INVISIBLE);
        consCalling.startAnimation(fadeOutSlow);

        int sizeW = (int) pxFromDp(112);
        int sizeH = (int) pxFromDp(200);
        int top = (int)pxFromDp(0);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sizeW, sizeH);
        lp.setMargins(0, top, 0, 0);

        if (!hindeVideo) {
            consEffect.setVisibility(View.INVISIBLE);
            consEffect.startAnimation(fadeOutSlow);


            carWhite.setVisibility(View.INVISIBLE);
            carWhite.startAnimation(fadeOutSlow);

            carVideo.startAnimation(transUpUp);
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                carVideo.setLayoutParams(lp);
            }, 510);
        }


        // Pending timers check this flag and skip re-entering compact mode while it is true.
        isFull = true;
    }


    /**
     * Shows the controls again and, if the user's tile is visible, slides it down to a 55 dp top
     * margin (110 px at density 2). It then returns to compact mode after 5000 ms unless something
     * set isFull meanwhile.
     */
    private void actionMode() {
        callMode = false;

        imgBack.setVisibility(View.VISIBLE);
        imgBack.startAnimation(fadeInSlow);

        consCalling.setVisibility(View.VISIBLE);
        consCalling.startAnimation(fadeInSlow);

        int sizeW = (int) pxFromDp(112);
        int sizeH = (int) pxFromDp(200);
        int top = (int)pxFromDp(55);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sizeW, sizeH);
        lp.setMargins(0, top, 0, 0);

        if (!hindeVideo) {
            consEffect.setVisibility(View.VISIBLE);
            consEffect.startAnimation(fadeInSlow);


            carWhite.setVisibility(View.VISIBLE);
            carWhite.startAnimation(fadeInSlow);

            carVideo.startAnimation(transUp);

            Handler handler = new Handler();
            handler.postDelayed(() -> {
                carVideo.setLayoutParams(lp);
            }, 510);
        }


        isFull = false;
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (!isFull) {
                callMode();
            }
        }, 5000);
    }

    /**
     * Persists messageList as JSON under the conversation id and updates the conversation record
     * before opening ChatActivity. This save step is what makes the in-memory changes of
     * getMissCall permanent.
     */
    private void backListenner() {
        MyJSON.saveData(this, new Gson().toJson(messageList), conversation.getId());
        new SqlManage().update(conversation);
        Intent i = new Intent(this, ChatActivity.class);
        i.putExtra("id", conversation.getId());
        startActivity(i);
        this.finish();
    }

    /**
     * Used after getTimeCalled has already saved, so it only navigates.
     */
    private void backListennerNoSave() {
        Intent i = new Intent(this, ChatActivity.class);
        i.putExtra("id", conversation.getId());
        startActivity(i);
        this.finish();
    }

    private void requestOpenGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, REQUEST_VIDEO);
        } catch (Exception e) {

        }
    }

    /**
     * The icon tags are seeded with drawable ids here so the toggles in setEvent can read their
     * state. The same anim resource is loaded twice to get separate instances with 200 ms and 600
     * ms durations. Both tones are created here but started only in onActivityResult.
     */
    private void Mapping() {
        carAvt = findViewById(R.id.car_circle_avt);
        txtName = findViewById(R.id.tvName);
        imgAvt = findViewById(R.id.img_circle_avt);
        ivBackGround = findViewById(R.id.ivBackGround);


        imgAddVideo = findViewById(R.id.img_add_video);
        lnAddVideo = findViewById(R.id.ln_add_video);

        viFriendCall = findViewById(R.id.vi_friend_call);
        lnAns = findViewById(R.id.ln_ans);
        lnDec = findViewById(R.id.ln_dec);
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

        imgAddFriend = findViewById(R.id.img_addfr);
        imgAddFriend.setTag(R.drawable.ic_video_recorder);

        txtIsCall = findViewById(R.id.txt_is_call);
        consCalling = findViewById(R.id.cons_calling);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeIn.setDuration(200);

        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        flicker = AnimationUtils.loadAnimation(this, R.anim.flicker);

        fadeOut.setDuration(200);

        fadeInSlow = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeInSlow.setDuration(600);

        fadeOutSlow = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOutSlow.setDuration(600);

        transUp = AnimationUtils.loadAnimation(this, R.anim.trans_up);

        transUpUp = AnimationUtils.loadAnimation(this, R.anim.trans_upup);

        lnRep = findViewById(R.id.ln_rep);
        imgBack = findViewById(R.id.ivBack);

        lnVideo = findViewById(R.id.ln_video);

        lnConVideo = findViewById(R.id.ln_con_video);
        previewView = findViewById(R.id.preview_view);
        previewViewBig = findViewById(R.id.preview_view_big);
        chronometer = findViewById(R.id.time_count);
        carVideo = findViewById(R.id.car_video);
        lnX = findViewById(R.id.ln_x);

        window = this.getWindow();


        carWhite = findViewById(R.id.car_white);

        consEffect = findViewById(R.id.cons_effect);
        lnCamera = findViewById(R.id.lnCamera);

        imgMyMute = findViewById(R.id.img_my_mute);
        imgMyMute.setColorFilter(getResources().getColor(R.color.white));
        conAddVideoDirectional = findViewById(R.id.con_add_video_directional);
        conAnswerDirectional = findViewById(R.id.con_answer_directional);

        // The add-video hint flickers until a video is picked; onActivityResult clears the
        // animation.
        conAddVideoDirectional.startAnimation(flicker);

        outGoingSound = MediaPlayer.create(this, R.raw.calloutsound);
        inComingSound = MediaPlayer.create(this, R.raw.call);
    }

    /**
     * Connects the call: stops the ring, swaps the ring views for call controls and shows the
     * user's tile according to hindeVideo. It sets isCalling and zeroes the chronometer, which
     * getTimeCalled measures from, and moves the camera to the small previewView. A chosen video
     * starts after 500 ms; without one, the add-video prompt appears instead.
     */
    private void changeDisplay() {
        if(inComingSound.isPlaying()){
            inComingSound.stop();
        }
        lnDecline.setVisibility(View.INVISIBLE);
        lnAnswer.setVisibility(View.INVISIBLE);
        lnRep.setVisibility(View.INVISIBLE);
        txtIsCall.setVisibility(View.INVISIBLE);
        txtIsCall.startAnimation(fadeOut);

        carAvt.setVisibility(View.INVISIBLE);
        carAvt.startAnimation(fadeOut);

        txtName.setVisibility(View.INVISIBLE);
        txtName.startAnimation(fadeOut);

        previewViewBig.setVisibility(View.INVISIBLE);
        previewViewBig.startAnimation(fadeOutSlow);


        consCalling.setVisibility(View.VISIBLE);
        consCalling.startAnimation(fadeIn);

        imgBack.setVisibility(View.VISIBLE);
        carVideo.setVisibility(hindeVideo ? View.INVISIBLE : View.VISIBLE);
        carVideo.startAnimation(fadeIn);
        imgBack.startAnimation(fadeIn);

        consEffect.setVisibility(hindeVideo ? View.INVISIBLE : View.VISIBLE);
        consEffect.startAnimation(fadeIn);

        carWhite.setVisibility(hindeVideo ? View.INVISIBLE : View.VISIBLE);
        carWhite.startAnimation(fadeIn);

        isCalling = true;
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        setCameraProviderListener(isFrontCamera, previewView);

        if(videoUri != null){
            lnVideo.setVisibility(View.VISIBLE);
            setDimension();
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                viFriendCall.start();
            }, 500);
        }else{
            lnAddVideo.setVisibility(View.VISIBLE);
            lnVideo.setVisibility(View.INVISIBLE);
        }


        // Enters the compact layout after 3500 ms unless it is already active.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if(!isFull){
                callMode();

            }
        }, 3500);

    }

    /**
     * Gets the camera provider asynchronously; the listener runs on the main thread, stores the
     * provider so onStop and the end buttons can unbind it, then binds. Each call adds a new
     * listener, so binding always happens after this method returns.
     */
    private void setCameraProviderListener(boolean isFront, PreviewView previewView) {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                this.cameraProvider = cameraProvider;
                bindPreview(cameraProvider, isFront, previewView);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Multiplies dp by screen density, e.g. 112 dp at density 3.0 gives 336 px.
     */
    public float pxFromDp(final float dp) {
        return dp * this.getResources().getDisplayMetrics().density;
    }

    /**
     * Unbinds everything first so only one preview (one lens, one target view) is bound at a time.
     * COMPATIBLE mode makes PreviewView render through a TextureView. The preview targets 16:9 at
     * the current display rotation and is tied to this activity's lifecycle.
     */
    private void bindPreview(ProcessCameraProvider cameraProvider, boolean isFront, PreviewView previewView) {
        cameraProvider.unbindAll();

        previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);

        Preview preview = new Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).setTargetRotation(getWindowManager().getDefaultDisplay().getRotation()).build();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(!isFront ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT)
                .build();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        UseCaseGroup useCaseGroup = new UseCaseGroup.Builder()
                .addUseCase(preview)
                .build();
        try {
            cameraProvider.bindToLifecycle(this, cameraSelector, preview);
        }catch (Exception e){
        }
    }

    /**
     * Elapsed seconds since changeDisplay set the chronometer base. For 3725 s: second 5,
     * totalMinutes 62, minutes 2, hour 1, giving "1 hour 2 min 5 secs" from the string resources;
     * 125 s gives "2 min 5 secs", and 40 s gives "40 secs".
     */
    private void getTimeCalled() {
        long totalSecond = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;

        long second = totalSecond % 60;
        long totalMinutes = totalSecond / 60;
        long minutes = totalMinutes % 60;
        long hour = totalMinutes / 60;

        String time;

        if (hour != 0) {
            time = hour + " " + getResources().getString(R.string.hour) + " " +
                            minutes + " " + getResources().getString(R.string.min) + " " +
                            second + " " + getResources().getString(R.string.secs);
        } else {
            if (minutes != 0) {
                time = minutes + " " + getResources().getString(R.string.min) + " " +
                        second + " " + getResources().getString(R.string.secs);
            } else {
                time = second + " " + getResources().getString(R.string.secs);
            }
        }

        // A separator may be inserted first, so the call record lands above it at index 0, the
        // newest position. The record's time is "duration-clock" joined by '-', the form that
        // insertTime later splits. Send type 13 marks an incoming call and 17 an outgoing one.
        insertTime();
        String timeString = new DateTime(this).getFullTime();
        if (isCallToMe) {
            messageList.add(0, new Message(1, getResources().getString(R.string.TheVideoChatEnded), FRIEND, 13, time + "-" + timeString, conversation.getName(), false, 100, "", "", "", "", 1, false));
        } else {
            messageList.add(0, new Message(1, getResources().getString(R.string.TheVideoChatEnded), ME, 17, time + "-" + timeString, conversation.getName(), false, 100, "", "", "", "", 1, false));
        }
        conversation.setLastMessage(getResources().getString(R.string.TheVideoChatEnded));
        conversation.setLastMessageTime(timeString);

        // Stops any pending callMode timer from acting after the call has ended.
        isFull = true;

        MyJSON.saveData(this, new Gson().toJson(messageList), conversation.getId());
        new SqlManage().update(conversation);
        setCallendedView();

    }

    /**
     * Decides whether a timestamp separator (send type 30) goes at the head of the list. For call
     * records of types 11, 13, 15 and 17, the time field is "duration-clock", so the part after
     * '-' is used; other messages use their whole time. A separator is added when the list is
     * empty, or when the head is not already a separator and DateTime.distanceTime returns false
     * for that time.
     */
    private void insertTime() {
        String timeString = new DateTime(this).getFullTime();
        String lastTime = "";

        if(messageList.size() > 0 && (messageList.get(0).getSendType() == 11
                || messageList.get(0).getSendType() ==  13
                || messageList.get(0).getSendType() ==  15
                || messageList.get(0).getSendType() ==  17)){
            lastTime = messageList.get(0).getTime().split("-")[1];
        }else{
            if (messageList.size() < 1 ) {
                lastTime = "";
            } else {
                lastTime = messageList.get(0).getTime();
            }
        }

        if (messageList.size() < 1 || (messageList.get(0).getSendType() != 30 && !new DateTime(this).distanceTime(lastTime))) {
            messageList.add(0, new Message(1, "", ME, 30, timeString, ME, false, 100, "", "", "", "", 1, false));
        }
    }

    /**
     * Only the last space-separated word of the name is used: "Anna Lee" gives "Lee", and a
     * one-word name is used whole. Incoming missed calls get type 14 from FRIEND, outgoing ones
     * type 18 from ME, each with a plain clock time. The changes stay in memory until the caller
     * saves them.
     */
    private void getMissCall() {
        insertTime();
        String[] words = conversation.getName().split(" ");
        int last = words.length - 1;
        String timeString = new DateTime(this).getFullTime();
        if (isCallToMe) {
            messageList.add(0, new Message(1, getResources().getString(R.string.YouMissedAVideoChatWith) + " " + words[last] + ".", FRIEND, 14, timeString, conversation.getName(), false, 100, "", "", "", "", 1, false));
            conversation.setLastMessage(getResources().getString(R.string.YouMissedAVideoChatWith) + " " + words[last] + ".");
        } else {
            messageList.add(0, new Message(1, words[last] + " " + getResources().getString(R.string.MissedYourVideoChat) + ".", ME, 18, timeString, conversation.getName(), false, 100, "", "", "", "", 1, false));
            conversation.setLastMessage(words[last] + " " + getResources().getString(R.string.MissedYourVideoChat) + ".");
        }
        conversation.setLastMessageTime(timeString);
    }

    /**
     * Returns to the ring-screen look with "Call ended", stops the timer and shows a rating dialog
     * that cannot be dismissed by back or outside taps. Either button disables both buttons, marks
     * the dialog as rated and leaves after the interstitial callback without saving again. If
     * neither is pressed within 6000 ms, the timer leaves directly.
     */
    private void setCallendedView() {
        if(viFriendCall.isPlaying()){
            viFriendCall.pause();
        }
        viFriendCall.setVisibility(View.INVISIBLE);
        ivBackGround.setVisibility(View.VISIBLE);

        txtIsCall.setText(getResources().getString(R.string.CallEnded));
        txtIsCall.setVisibility(View.VISIBLE);

        carAvt.setVisibility(View.VISIBLE);
        txtName.setVisibility(View.VISIBLE);

        previewViewBig.setVisibility(View.INVISIBLE);

        consCalling.setVisibility(View.INVISIBLE);

        imgBack.setVisibility(View.INVISIBLE);
        carVideo.setVisibility(View.INVISIBLE);

        consEffect.setVisibility(View.INVISIBLE);

        carWhite.setVisibility(View.INVISIBLE);

        chronometer.stop();
        chronometer.setVisibility(View.INVISIBLE);
        // AtomicBoolean serves as a mutable flag that the lambdas can capture, since a captured
        // local must be effectively final.
        AtomicBoolean rated = new AtomicBoolean(false);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        final ViewGroup parent = findViewById(android.R.id.content);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_rate_call, parent, false);
        alertDialogBuilder.setView(sheetView);
        AlertDialog alertDialog = alertDialogBuilder.show();
        alertDialog.getWindow().setDimAmount(0.8f);
        TextView txtNotNow = alertDialog.findViewById(R.id.txt_not_now);
        TextView txtSubmit = alertDialog.findViewById(R.id.txt_submit);
        txtNotNow.setOnClickListener(view -> {
            txtNotNow.setEnabled(false);
            txtSubmit.setEnabled(false);
            rated.set(true);
            alertDialog.dismiss();
            InterstitialUtils.getInstance().showInterstitialAd(() -> {
                backListennerNoSave();
            }, VideoCall.this);
        });

        txtSubmit.setOnClickListener(view -> {
            txtNotNow.setEnabled(false);
            txtSubmit.setEnabled(false);
            rated.set(true);
            alertDialog.dismiss();
            InterstitialUtils.getInstance().showInterstitialAd(() -> {
                backListennerNoSave();
            }, VideoCall.this);
        });

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (!rated.get()) {
                alertDialog.dismiss();
                backListennerNoSave();
            }
        }, 6000);
    }

    /**
     * Sizes the VideoView to cover the screen using a fixed height/width ratio. On a 1080 x 2340
     * screen (ratio 2.17), 1.5 is smaller, so the height is 2340 and the width 1560, wider than
     * the screen. On a 1200 x 1600 screen (ratio 1.33), the width is 1200 and the height 1800.
     */
    private void setDimension() {

        float videoProportion = getVideoProportion();

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        float screenProportion = (float) screenHeight / screenWidth;

        android.view.ViewGroup.LayoutParams lp = viFriendCall.getLayoutParams();

        if (videoProportion < screenProportion) {
            lp.height = screenHeight;
            lp.width = (int) (screenHeight / videoProportion);
        } else {
            lp.width = screenWidth;
            lp.height = (int) (screenWidth * videoProportion);
        }
        viFriendCall.setLayoutParams(lp);

    }

    /**
     * Fixed at 1.5 (height over width), whatever video was picked.
     */
    private float getVideoProportion() {
        return (float) 3/2;
    }

    /**
     * The conversation arrives as JSON in the intent, and its messages come from MyJSON storage
     * under the conversation id. requireNonNull throws if the stored data parses to null. The
     * parsed messages are copied into a fresh ArrayList so later add(0, ...) calls work on it.
     */
    private void getInput() {
        type = getIntent().getStringExtra("type");
        conversation = new Gson().fromJson(getIntent().getStringExtra("conversation"), Conversation.class);

        Type listType = new TypeToken<ArrayList<Message>>() {
        }.getType();
        messageList = new ArrayList<>();
        messageList.addAll(Objects.requireNonNull(new Gson().fromJson(MyJSON.getData(this, conversation.getId()), listType)));

        friendName = conversation.getName();
        pathAvt = conversation.getAvatar();

        txtName.setText("" + friendName);

        // An empty path leaves the layout's default images; otherwise the same avatar fills both
        // the circle and the background.
        if (!pathAvt.isEmpty()) {
            Glide.with(this).load(pathAvt).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imgAvt);
            Glide.with(this).load(pathAvt).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivBackGround);
        }

        showType();
    }

    /**
     * An incoming call ("friend") shows decline, answer and reply and hides the calling controls
     * and preview. An outgoing call shows the controls, the back button and the full-screen
     * preview, which is bound immediately. The user's tile stays hidden in both cases until
     * changeDisplay.
     */
    private void showType() {

        isCallToMe = type.equals(FRIEND);

        lnDecline.setVisibility(isCallToMe ? View.VISIBLE : View.INVISIBLE);
        lnAnswer.setVisibility(isCallToMe ? View.VISIBLE : View.INVISIBLE);
        lnRep.setVisibility(isCallToMe ? View.VISIBLE : View.INVISIBLE);


        String stateCall = isCallToMe ? getResources().getString(R.string.VideoChattingFromMessenger) : getResources().getString(R.string.Calling);

        txtIsCall.setText(stateCall);

        consCalling.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);

        consEffect.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);

        carWhite.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);

        imgBack.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);

        carVideo.setVisibility(View.INVISIBLE);

        previewViewBig.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);

        if (!isCallToMe) {
            setCameraProviderListener(isFrontCamera, previewViewBig);
        }

    }

    /**
     * FLAG_FULLSCREEN hides the status bar for the whole activity window.
     */
    private void hindeStatusbar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Handles only successful gallery picks. The video is set to loop once prepared. During a call
     * it plays at once. On an outgoing call, the outgoing tone plays and its completion connects
     * the call, so the call connects only after a video is chosen. On an incoming call the ring
     * plays, and if it ends unanswered, a missed call is saved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){
            if (requestCode == REQUEST_VIDEO) {
                videoUri = data.getData();
                viFriendCall.setVideoURI(videoUri);
                viFriendCall.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));

                lnAddVideo.setVisibility(View.GONE);
                isPause = false;
                conAddVideoDirectional.clearAnimation();
                conAddVideoDirectional.setVisibility(View.INVISIBLE);
                if (isCalling) {
                    lnVideo.setVisibility(View.VISIBLE);
                    setDimension();
                    viFriendCall.start();

                    // Unbinding first lets the rebind start from a clean state with the current
                    // lens on the small tile.
                    if (cameraProvider != null) { cameraProvider.unbindAll(); }
                    // isCalling is true in this branch, so this rebinds the chosen lens to the small
                    // tile.
                    setCameraProviderListener(isFrontCamera, isCalling ? previewView : previewViewBig);

                } else {

                    if (!isCallToMe) {

                        if (cameraProvider != null) { cameraProvider.unbindAll(); }

                        setCameraProviderListener(isFrontCamera, previewViewBig);
                        outGoingSound.start();
                        outGoingSound.setOnCompletionListener(mediaPlayer -> {

                            // Shows "Connecting" and connects the call 500 ms after the tone ends.
                            txtIsCall.setText(getResources().getString(R.string.Connecting));

                            Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                changeDisplay();
                            }, 500);
                        });

                    } else {

                        // The answer hint shows for 1500 ms to point at the answer button.
                        Toast.makeText(this,""+getResources().getString(R.string.SuccessfullyAddedvideo), Toast.LENGTH_SHORT).show();
                        conAnswerDirectional.setVisibility(View.VISIBLE);
                        Handler handler = new Handler();
                        handler.postDelayed(()->{
                            conAnswerDirectional.setVisibility(View.GONE);
                        },1500);
                        inComingSound.start();
                        inComingSound.setOnCompletionListener(mediaPlayer -> {
                            // The ring can end after the user has answered; isCalling keeps that
                            // case from logging a missed call.
                            if(!isCalling){
                                getMissCall();
                                backListenner();
                            }
                        });

                    }
                }
            }
        }

    }

    /**
     * Only reports the result; a granted permission does not trigger a rebind here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == MY_CAMERA_REQUEST_CODE ){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this,"camera permission granted", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(this, ""+getResources().getString(R.string.RequestCamera),Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back takes the on-screen back's path: it logs a missed call before the call
        // connects and the call's length during it.
        imgBack.performClick();

    }
}
