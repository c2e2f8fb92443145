/*
 * Presents a video call screen built from local media: the friend's side is a video file looped
 * from a path given in the intent, and the user's side is a live CameraX preview. Intent extras
 * choose an incoming call with answer and decline buttons, or an outgoing one that plays a ringing
 * sound and then moves itself into the in-call view. Mapping must run before getInput and
 * showType, because those write into the views and sounds it looks up. Once in a call, taps and
 * timers switch between a view with controls and a hidden-controls view. The flags isCalling,
 * callMode and isFull, plus the cameraProvider field, are shared by the click handlers, the timers
 * and the lifecycle callbacks. Ending a call shows a rating dialog that closes itself and leaves
 * the screen after six seconds.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleVideoCallService;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomVideoCall extends BaseActivity {
    LinearLayout lnRep, lnAns, lnDec, lnVolume, lnVoice, lnEnd, lnDecline, lnAnswer, lnCamera;
    CardView carAvt, carVideo, carWhite;
    ImageView imgAvt, imgBack, imgBackground, imgVolume, imgVoice;
    TextView txtName, txtIsCall, txtEffect, txtTouch, txtLighting;
    VideoView viFriendCall;
    String friendName;
    private String type;
    /**
     * Compared with the type extra in showType; only this value makes the call incoming.
     */
    private final String FRIEND = "friend";
    private final String ME = "me";
    String pathAvt;
    /**
     * True for an incoming call. The camera then stays unbound until the call is answered.
     */
    private boolean isCallToMe;
    /**
     * True while the controls are hidden and the video card sits at the top; lnVideo taps use it
     * to choose which mode to switch to.
     */
    private boolean callMode;
    /**
     * Set true by callMode and false by actionMode. Pending auto-hide timers read it so they do
     * not hide controls that are already hidden.
     */
    boolean isFull;
    private String from;
    ConstraintLayout consCalling, consEffect;
    ConstraintLayout lnVideo;
    PreviewView previewView, previewViewBig;
    LinearLayout lnX;
    Animation fadeIn, fadeOut, fadeInSlow, transUp, fadeOutSlow, transUpUp, flicker;
    private String videoPath;
    Uri videoUri;
    /**
     * Becomes true only in changeDisplay. It decides whether the end buttons show the ended view
     * or just leave, and which PreviewView the camera binds to.
     */
    boolean isCalling;
    Window window;
    /**
     * Lens used by every rebind, so a camera switch survives onStop and onRestart.
     */
    private boolean isFrontCamera=true;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    /**
     * Filled in asynchronously by setCameraProviderListener. Until then it is null, which is why
     * each unbind checks it first.
     */
    ProcessCameraProvider cameraProvider;
    /**
     * Set by onStop so that onRestart resumes the friend's video only after a real stop.
     */
    boolean isPause;
    /**
     * callingSound is the incoming ring, and its completion ends the screen. callOutSound is the
     * outgoing ring, and its completion connects the call.
     */
    MediaPlayer callingSound,callOutSound;

    @Override
    protected int layoutRes() {
        return R.layout.activity_custom_video_call;
    }

    @Override
    protected void darkTheme() {

    }

    @Override
    protected void lightTheme() {

    }

    @Override
    protected void onCreated() {
        // Views and animations must exist before getInput fills them and showType starts sounds or
        // the camera.
        Mapping();
        hindeStatusbar();
        // Runtime permissions exist only from API 23. The request is asynchronous, so the steps
        // below go on before the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            }
        }
        getInput();
        setEvent();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The friend's video restarts only after a stop, and only when a video path was given.
        if(isPause){
            if(videoPath!=null){
                viFriendCall.start();
            }
        }
        // The camera that onStop unbound is bound again where it showed: the small preview in a
        // call, the full-screen one while an outgoing call rings.
        if(isCalling||!isCallToMe)
        setCameraProviderListener(isFrontCamera,isCalling?previewView:previewViewBig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding here releases the camera while the screen is hidden; onRestart binds it again.
        isPause=true;
        if(cameraProvider!=null)
        cameraProvider.unbindAll();
        pauseRinging(callOutSound);
    }


    private void setEvent() {
        // Answering stops ScheduleVideoCallService and switches to the in-call layout.
        lnAns.setOnClickListener(view -> {
            stopService(new Intent(this,ScheduleVideoCallService.class));
            changeDisplay();
        });

        // Flips between the front and back lens, rebinding to whichever preview is showing. The
        // small one is used in a call, the full-screen one before it.
        lnVolume.setOnClickListener(view -> {
            if (isFrontCamera) {
                setCameraProviderListener(false,isCalling?previewView:previewViewBig);
                isFrontCamera = false;
            } else {
                setCameraProviderListener(true,isCalling?previewView:previewViewBig);
                isFrontCamera = true;
            }
        });


        lnVoice.setOnClickListener(view -> {
            // The tag holds the current drawable id, set first in Mapping, so the int cast needs
            // Mapping to have run. The tag is what lets the toggle know its state.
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

        // Reply and decline both release the camera, stop the scheduling service and leave without
        // the ended view.
        lnRep.setOnClickListener(view -> {
            if(cameraProvider!=null)
            cameraProvider.unbindAll();
            stopService(new Intent(this,ScheduleVideoCallService.class));
            backListenner();
        });
        lnDec.setOnClickListener(view -> {
            if(cameraProvider!=null)
            cameraProvider.unbindAll();
            stopService(new Intent(this,ScheduleVideoCallService.class));
            backListenner();
        });

        // Before the call is answered, ending just leaves. During a call it shows the ended view
        // and rating dialog first.
        lnEnd.setOnClickListener(view -> {
            if(cameraProvider!=null)
            cameraProvider.unbindAll();
            stopService(new Intent(this,ScheduleVideoCallService.class));
           if(!isCalling) {
               backListenner();
           }else {
               setCallendedView();
           }
        });

        imgBack.setOnClickListener(view -> {
            if(cameraProvider!=null)
            cameraProvider.unbindAll();
            stopService(new Intent(this,ScheduleVideoCallService.class));
            if(!isCalling) {
                backListenner();
            }else {
                setCallendedView();
            }
        });

        // Tapping the video area toggles between hidden controls (callMode) and shown controls
        // (actionMode).
        lnVideo.setOnClickListener(view -> {
            if (callMode) {
                actionMode();
            } else {
                callMode();
            }
        });

        // Ignored until the call is answered, so it has no effect while ringing.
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
     * Hides the video and all call controls, brings back the avatar, name and ended text, then
     * asks for a rating.
     */
    private void setCallendedView() {
        if(viFriendCall.isPlaying()){
            viFriendCall.pause();
        }
        viFriendCall.setVisibility(View.INVISIBLE);
        imgBackground.setVisibility(View.VISIBLE);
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
        // Shared by both buttons and the timeout, so backListenner runs once whether the user
        // answers or the six seconds pass first.
        AtomicBoolean rated=new AtomicBoolean(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rate_call, viewGroup, false);
       builder.setView(dialogView);
        AlertDialog alertDialog = builder.show();
        alertDialog.getWindow().setDimAmount(0.8f);
        TextView txtNotNow = alertDialog.findViewById(R.id.txt_not_now);
        TextView txtSubmit = alertDialog.findViewById(R.id.txt_submit);
        txtNotNow.setOnClickListener(v -> {
            // Both buttons are disabled at once so a second quick tap cannot call backListenner
            // again.
            txtNotNow.setEnabled(false);
            txtSubmit.setEnabled(false);
            rated.set(true);
            alertDialog.dismiss();
            backListenner();
        });
        txtSubmit.setOnClickListener(v -> {
            txtNotNow.setEnabled(false);
            txtSubmit.setEnabled(false);
            rated.set(true);
            alertDialog.dismiss();
            backListenner();
        });
        // Close the rating dialog and leave automatically if the user does not respond
        new Handler().postDelayed(() -> {
            // If a button already handled the dialog, nothing happens. Otherwise any exception
            // from dismiss is ignored and the screen is still left.
            if(!rated.get()){
                try{
                alertDialog.dismiss();
                }catch (Exception e){

                }
                backListenner();
            }
        },6000);
    }

    /**
     * Fades out the back button, call controls, effects bar and white card, then moves the video
     * card up to a zero top margin.
     */
    private void callMode() {
        callMode = true;
        imgBack.setVisibility(View.INVISIBLE);
        imgBack.startAnimation(fadeOutSlow);

        consCalling.setVisibility(View.INVISIBLE);
        consCalling.startAnimation(fadeOutSlow);

        consEffect.setVisibility(View.INVISIBLE);
        consEffect.startAnimation(fadeOutSlow);

        carWhite.setVisibility(View.INVISIBLE);
        carWhite.startAnimation(fadeOutSlow);

        // Sizes scale with screen density: at density 2.75, 112dp by 200dp becomes 308 by 550
        // pixels.
        int width = (int) pxFromDp(112);
        int height = (int) pxFromDp(200);
        int top = (int) pxFromDp(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, top, 0, 0);
        carVideo.startAnimation(transUpUp);
        // The new margin is applied after 510 ms, once the slide animation has had time to play,
        // so the card does not jump before it.
        new Handler().postDelayed(() -> {
            carVideo.setLayoutParams(layoutParams);
        }, 510);
        isFull = true;

    }

    /**
     * Shows the controls again and moves the video card down to a 55dp margin, about 151 px at
     * density 2.75.
     */
    private void actionMode() {
        callMode = false;
        imgBack.setVisibility(View.VISIBLE);
        imgBack.startAnimation(fadeInSlow);

        consCalling.setVisibility(View.VISIBLE);
        consCalling.startAnimation(fadeInSlow);

        consEffect.setVisibility(View.VISIBLE);
        consEffect.startAnimation(fadeInSlow);

        carWhite.setVisibility(View.VISIBLE);
        carWhite.startAnimation(fadeInSlow);


        int width = (int) pxFromDp(112);
        int height = (int) pxFromDp(200);
        int top = (int) pxFromDp(55);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, top, 0, 0);
        carVideo.startAnimation(transUp);
        new Handler().postDelayed(() -> {
            carVideo.setLayoutParams(layoutParams);
        }, 510);

        isFull = false;
        // Controls hide again after five seconds unless callMode already ran in between.
        new Handler().postDelayed(() -> {
            if (!isFull) {
                callMode();
            }
        }, 5000);
    }


    /**
     * Passes pathAvt to ImageUtil.deleteImage and stops the ring before closing. As the task root,
     * the whole task is removed and System.exit ends the process; otherwise only this activity
     * finishes.
     */
    private void backListenner() {
        if(pathAvt!=null){
            ImageUtil.deleteImage(pathAvt);
        }
        callingSound.stop();
        if (isTaskRoot()) {
            finishAndRemoveTask();
            System.exit(0);} else {
            finish();
        }

    }

    /**
     * Converts dp to pixels with the display density, for example 55dp at density 2 gives 110 px.
     */
    public float pxFromDp(final float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void Mapping() {
        carAvt = findViewById(R.id.car_circle_avt);
        txtName = findViewById(R.id.tvName);
        imgAvt = findViewById(R.id.img_circle_avt);
        imgBackground = findViewById(R.id.ivBackGround);
        viFriendCall = findViewById(R.id.vi_friend_call);

        lnAns = findViewById(R.id.ln_ans);
        lnDec = findViewById(R.id.ln_dec);
        lnDecline = findViewById(R.id.ln_decline);
        lnAnswer = findViewById(R.id.ln_answer);

        lnVolume = findViewById(R.id.ln_volume);
        lnVoice = findViewById(R.id.ln_voice);
        lnEnd = findViewById(R.id.ln_end);
        imgVolume = findViewById(R.id.img_volume);
        // Both tags start at the drawable ids the layout shows, so the first voice tap mutes.
        imgVolume.setTag(R.drawable.ic_calling_volume);
        imgVoice = findViewById(R.id.ivVoice);
        imgVoice.setTag(R.drawable.ic_calling_voice_white);
        txtIsCall = findViewById(R.id.txt_is_call);
        consCalling = findViewById(R.id.cons_calling);

        // The same fade resources are loaded twice: once at 200 ms for quick changes, and again at
        // 600 ms for the mode switches.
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
        carVideo = findViewById(R.id.car_video);
        lnX = findViewById(R.id.ln_x);
        window = getWindow();
        carWhite = findViewById(R.id.car_white);
        consEffect = findViewById(R.id.cons_effect);
        lnCamera = findViewById(R.id.lnCamera);
        // Both players are created here once. backListenner and changeDisplay stop callingSound
        // and never recreate it.
        callingSound = MediaPlayer.create(this,R.raw.call);
        callOutSound = MediaPlayer.create(this,R.raw.calloutsound);
        // An incoming call that is never answered ends when the ring sound finishes.
        callingSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                backListenner();
            }
        });
        txtEffect = findViewById(R.id.txt_effect);
        txtLighting = findViewById(R.id.txt_lighting);
        txtTouch = findViewById(R.id.txt_touch);

    }

    /**
     * Switches from the ringing layout to the in-call layout: ringing controls fade out, in-call
     * controls and the small video card fade in, and the ring stops.
     */
    private void changeDisplay() {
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
        carVideo.setVisibility(View.VISIBLE);
        carVideo.startAnimation(fadeIn);
        imgBack.startAnimation(fadeIn);
        txtEffect.setVisibility(View.VISIBLE);
        txtLighting.setVisibility(View.VISIBLE);
        txtTouch.setVisibility(View.VISIBLE);
        consEffect.setVisibility(View.VISIBLE);
        consEffect.startAnimation(fadeIn);
        carWhite.setVisibility(View.VISIBLE);
        carWhite.startAnimation(fadeIn);
        isCalling = true;
        callingSound.stop();
        // Binding the small preview first unbinds whatever was on the full-screen one.
        setCameraProviderListener(isFrontCamera,previewView);
        if (videoPath != null) {
            lnVideo.setVisibility(View.VISIBLE);
            // The video is sized to cover the screen before playback starts half a second later.
            setDimension();
            new Handler().postDelayed(() -> {
                viFriendCall.start();
            }, 500);
        } else {
            lnVideo.setVisibility(View.INVISIBLE);
        }
        // The controls hide on their own after 3.5 seconds unless the user has already hidden
        // them.
        new Handler().postDelayed(() -> {
            if (!isFull)
                callMode();
        }, 3500);

    }

    /**
     * The provider arrives as a future. The listener runs on the main thread, stores the provider
     * for later unbinding, and binds the preview.
     */
    private void setCameraProviderListener(boolean isFront,PreviewView view) {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider  = cameraProviderFuture.get();
                bindPreview(cameraProvider,isFront,view);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Binds one Preview use case at 16:9 with the current display rotation. It is tied to this
     * activity's lifecycle, so CameraX stops it when the activity is destroyed.
     */
    private void bindPreview(@NonNull ProcessCameraProvider cameraProvider,
                             boolean isFront,PreviewView view) {
        // Unbinding first makes sure only one preview, on one lens and one view, is ever active.
        cameraProvider.unbindAll();
        view.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        Preview preview = new Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                .build();
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(isFront ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK)
                .build();
        preview.setSurfaceProvider(view.getSurfaceProvider());

        UseCaseGroup useCaseGroup = new UseCaseGroup.Builder()
                .addUseCase(preview)
                .build();
        try {
            // Any exception from binding, such as when no camera has the requested lens, is
            // swallowed and no preview is shown.
            cameraProvider.bindToLifecycle(this, cameraSelector, preview);
        } catch (Exception exception) {

        }


    }

    /**
     * Scales the video view so it covers the whole screen, keeping the fixed 3:2 height-to-width
     * ratio and letting one side overflow.
     */
    private void setDimension() {
        float videoProportion = getVideoProportion();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        float screenProportion = (float) screenHeight / screenWidth;
        android.view.ViewGroup.LayoutParams lp = viFriendCall.getLayoutParams();
        // On a 1080x2340 screen the ratio is about 2.17, above 1.5, so the height is 2340 and the
        // width 2340/1.5 = 1560. On 1080x1440 (1.33) the width is 1080 and the height 1620.
        if (videoProportion < screenProportion) {
            lp.height = screenHeight;
            lp.width = (int) (screenHeight / videoProportion);
        } else {
            lp.width = screenWidth;
            lp.height = (int) (screenWidth * videoProportion);
        }
        viFriendCall.setLayoutParams(lp);

    }

    // Fixed height/width ratio assumed for the friend's video
    private float getVideoProportion() {
        return (float) 3/2;
    }

    /**
     * Reads the type, name, pathAvt, videoPath and from extras. The type extra is required, and an
     * incoming call also needs from, because showType calls equals on both.
     */
    private void getInput() {
        type = getIntent().getStringExtra("type");
        friendName = getIntent().getStringExtra("name");
        pathAvt = getIntent().getStringExtra("pathAvt");
        videoPath = getIntent().getStringExtra("videoPath");
        from = getIntent().getStringExtra("from");
        txtName.setText(friendName + "");
        if (pathAvt != null) {
            ImageUtil.showImage(this, pathAvt, imgAvt);
            ImageUtil.showImage(this, pathAvt, imgBackground);
        }
        if (videoPath != null) {
            viFriendCall.setVideoURI(Uri.parse(videoPath));
            // Looping is set once the video is prepared, so the friend's video repeats for the
            // whole call.
            viFriendCall.setOnPreparedListener(mediaPlayer ->  mediaPlayer.setLooping(true));

        }
        showType();
    }

    /**
     * Shows either the incoming controls or the outgoing controls and preview. The outgoing
     * visibility is always the opposite of the incoming one.
     */
    private void showType() {
        isCallToMe = type.equals(FRIEND);
        int incomingVisibility = isCallToMe ? View.VISIBLE : View.INVISIBLE;
        int outgoingVisibility = incomingVisibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        lnDecline.setVisibility(incomingVisibility);
        lnAnswer.setVisibility(incomingVisibility);
        lnRep.setVisibility(incomingVisibility);
        txtIsCall.setText(isCallToMe ? getResources().getString(R.string.VideoChattingFromMessenger) : getResources().getString(R.string.Calling));
        consCalling.setVisibility(outgoingVisibility);
        consEffect.setVisibility(outgoingVisibility);
        txtEffect.setVisibility(View.INVISIBLE);
        txtTouch.setVisibility(View.INVISIBLE);
        txtLighting.setVisibility(View.INVISIBLE);
        carWhite.setVisibility(outgoingVisibility);
        imgBack.setVisibility(outgoingVisibility);
        carVideo.setVisibility(View.INVISIBLE);
        previewViewBig.setVisibility(outgoingVisibility);
        isPause=false;
        // An outgoing call shows the full-screen camera and plays the outgoing ring. The call
        // connects only when that sound completes.
        if(!isCallToMe){
            lnX.setVisibility(View.INVISIBLE);
            setCameraProviderListener(isFrontCamera,previewViewBig);
            callOutSound.start();
            // On completion the text shows Connecting. After 500 ms the front camera is bound to
            // the small preview, and after another 500 ms changeDisplay runs.
            callOutSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    txtIsCall.setText(getResources().getString(R.string.Connecting));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txtIsCall.setText(getResources().getString(R.string.Connecting));
                            txtIsCall.setVisibility(View.INVISIBLE);
                            txtIsCall.startAnimation(fadeOut);
                            if(cameraProvider!=null)
                            cameraProvider.unbindAll();
                            // This always picks the front lens. changeDisplay then rebinds with
                            // isFrontCamera.
                            setCameraProviderListener(true,previewView);
                            new Handler().postDelayed(()->{changeDisplay();},500);
                        }
                    },500);

                }
            });
        }else{
            // The incoming ring starts 100 ms later, and only when from equals "add". For other
            // values the screen waits silently.
            if(from.equals("add"))    {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callingSound.start();
                }
            },100);
            }
        }

    }

    /**
     * Shows a toast only when the camera result is an explicit denial. An empty result, as when
     * the request is cancelled, shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,
                        "Camera permission denied",
                        Toast.LENGTH_LONG)
                        .show();
            }

        }
    }
    LinearLayout lnConVideo;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backListenner();
    }


    /**
     * FLAG_FULLSCREEN hides the status bar so the call layout fills the whole display.
     */
    private void hindeStatusbar() {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


}
