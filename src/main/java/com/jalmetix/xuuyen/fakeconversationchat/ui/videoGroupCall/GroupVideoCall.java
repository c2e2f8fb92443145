/*
 * Runs a simulated group video call screen that shows the user's own camera preview next to
 * looping friend videos, with a call timer and mute and video toggles. onCreated maps the views,
 * asks for the camera permission, and reads the conversation, its stored messages and the video
 * URIs from the intent; 300 ms later it binds the front camera, starts the videos and starts the
 * chronometer. The controls hide 3.5 s after the call starts and 5 s after being shown again, and
 * a tap on any video surface toggles them. The End and back buttons stop the videos and put a
 * call-ended message at the head of the in-memory list, adding a time separator when needed. After
 * an interstitial ad they save the list and the conversation and open the chat screen.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.videoGroupCall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Message;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.TextureVideoView;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class GroupVideoCall extends BaseActivity {
    LinearLayout lnAddFriend, lnVolume, lnVoice, lnEnd, lnBack;
    ImageView imgVolume, imgVoice, imgVideo, imgMore1, imgMore2, imgMore3,
            imMyAvt, imMyAvtCircle, imgMyMute;
    Chronometer chronometer;
    ConstraintLayout consCalling, conEffect, conAvt;
    Animation fadeInSlow, fadeOutSlow;
    PreviewView myCamera;
    TextureVideoView viFr1, viFr2, viFr3;
    CardView carFr3;
    /**
     * Set from the intent's "type" extra being "friend"; it decides the sender and send type of
     * the call-ended message.
     */
    boolean isCallToMe;
    /**
     * True while the controls are hidden; each tap on a video surface reads it to choose between
     * showing and hiding them.
     */
    private boolean callMode;
    Conversation conversation;
    final private String ME = "me";
    String type;
    private String oldBitmapUri;
    /**
     * isFull is set by callMode and cleared by actionMode; a delayed hide only runs if it is still
     * false when the delay ends.
     */
    private boolean isCalling, isFull, isFrontCamera = true;
    /**
     * Filled from the "video" extra split on "~=~"; index 0 and 1 feed the first two friend views,
     * and index 2 feeds the third when it is shown.
     */
    private ArrayList<String> videoList;
    /**
     * Built by pairing, index by index, the "~"-separated names in the conversation's school field
     * with the avatars in its work field.
     */
    private List<Member> memList;
    /**
     * Kept newest first: index 0 is the most recent message, and new messages are inserted at 0.
     */
    List<Message> messageList;
    /**
     * Kept so onDestroy can unbind the camera from this activity.
     */
    ProcessCameraProvider cameraProvider;
    private Window window;

    @Override
    protected int layoutRes() {
        return R.layout.activity_group_video_call;
    }

    @Override
    protected void lightTheme() {
    }

    @Override
    protected void darkTheme() {
    }

    @Override
    protected void onCreated() {
        // Must run first, because every later step uses the views it assigns.
        Mapping();
        changeStatusBarColor();
        // Runtime permission requests exist only from API 23; the result arrives in
        // onRequestPermissionsResult, which binds the preview again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            }
        }
        getInput();
        setEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the friend videos and releases the camera so they do not keep running after the
        // activity is gone.
        if (viFr1 != null) {
            viFr1.stop();
        }
        if (viFr2 != null) {
            viFr2.stop();
        }
        if (viFr3 != null) {
            viFr3.stop();
        }
        if (cameraProvider != null) cameraProvider.unbindAll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setEvent() {

        lnAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the drawable id that Mapping seeded, because an ImageView cannot
                // report its current resource; turning video off shows the avatar overlay over the
                // preview and disables the preview.
                if ((int) imgVideo.getTag() == R.drawable.ic_video_recorder) {
                    imgVideo.setImageResource(R.drawable.ic_video_unrecorder);
                    imgVideo.setTag(R.drawable.ic_video_unrecorder);
                    lnAddFriend.setBackground(ContextCompat.getDrawable(GroupVideoCall.this,R.drawable.ripple_white));
                    conAvt.setVisibility(View.VISIBLE);
                    conAvt.startAnimation(fadeInSlow);
                    myCamera.setEnabled(false);
                    conAvt.setEnabled(true);
                } else {
                    imgVideo.setImageResource(R.drawable.ic_video_recorder);
                    imgVideo.setTag(R.drawable.ic_video_recorder);
                    lnAddFriend.setBackground(ContextCompat.getDrawable(GroupVideoCall.this,R.drawable.ripple_voice_on));
                    conAvt.setVisibility(View.INVISIBLE);
                    conAvt.startAnimation(fadeOutSlow);
                    myCamera.setEnabled(true);
                    conAvt.setEnabled(false);
                }
            }
        });

        // Each press binds the preview again with the other lens facing and then records which
        // lens is now in use.
        lnVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFrontCamera) {
                    setCameraProviderListener(false, myCamera);
                    isFrontCamera = false;
                } else {
                    setCameraProviderListener(true, myCamera);
                    isFrontCamera = true;
                }
            }
        });

        lnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mute is visual only: it shows or hides the mute mark on the user's own tile
                // and swaps the button icon, tag and background.
                if ((int) imgVoice.getTag() == R.drawable.ic_calling_voice_white) {
                    imgMyMute.setVisibility(View.VISIBLE);
                    imgMyMute.startAnimation(fadeIn);
                    imgVoice.setImageResource(R.drawable.ic_calling_voice_mute);
                    imgVoice.setTag(R.drawable.ic_calling_voice_mute);
                    lnVoice.setBackground(ContextCompat.getDrawable(GroupVideoCall.this, R.drawable.ripple_white));
                } else {
                    imgMyMute.setVisibility(View.INVISIBLE);
                    imgMyMute.startAnimation(fadeOut);
                    imgVoice.setImageResource(R.drawable.ic_calling_voice_white);
                    imgVoice.setTag(R.drawable.ic_calling_voice_white);
                    lnVoice.setBackground(ContextCompat.getDrawable(GroupVideoCall.this, R.drawable.ripple_voice_on));
                }
            }
        });

        lnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTimeCalled has to run before the ad, so that the call-ended message is
                // already in messageList when backListenner saves it.
                getTimeCalled();
                InterstitialUtils.getInstance().showInterstitialAd(()-> backListenner(), GroupVideoCall.this);
            }
        });

        lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTimeCalled();
                InterstitialUtils.getInstance().showInterstitialAd(()-> backListenner(), GroupVideoCall.this);
            }
        });

        // The preview, the avatar overlay and all three friend videos share one toggle between
        // hidden and shown controls.
        myCamera.setOnClickListener(view -> {
            if(callMode){
                actionMode();
            }else {
                callMode();
            }
        });
        conAvt.setOnClickListener(view -> {
            if(callMode){
                actionMode();
            }else {
                callMode();
            }
        });

        viFr1.setOnClickListener(view -> {
            if(callMode){
                actionMode();
            }else {
                callMode();
            }
        });
        viFr2.setOnClickListener(view -> {
            if(callMode){
                actionMode();
            }else {
                callMode();
            }
        });
        viFr3.setOnClickListener(view -> {
            if(callMode){
                actionMode();
            }else {
                callMode();
            }
        });
    }


    private void setCameraProviderListener(boolean isFront, PreviewView previewView) {
        // The provider arrives as a future; the listener runs on the main executor, where binding
        // to the lifecycle has to happen. A failed get only prints the stack trace and leaves the
        // preview unchanged.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                this.cameraProvider = cameraProvider;
                bindPreview(cameraProvider, isFront, previewView);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void bindPreview(final ProcessCameraProvider cameraProvider, boolean isFront, PreviewView previewView) {
        // Unbinds everything first, so that switching lenses never leaves the previous Preview
        // bound alongside the new one.
        cameraProvider.unbindAll();
        previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        // Uses the display's current rotation so the preview frames match the screen orientation.
        Preview preview = new Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).setTargetRotation(getWindowManager().getDefaultDisplay().getRotation()).build();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(!isFront ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT).build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        new UseCaseGroup.Builder().addUseCase(preview).build();
        cameraProvider.bindToLifecycle(this, cameraSelector, preview);
    }

    private void getTimeCalled() {
        if (viFr1 != null) {
            viFr1.stop();
        }
        if (viFr2 != null) {
            viFr2.stop();
        }
        if (viFr3 != null) {
            viFr3.stop();
        }
        // Measures from the base that changeDisplay set. For example, 3,725,000 ms gives 3725 s,
        // so second = 5 and totalMinutes = 62, which gives minutes = 2 and hour = 1, producing "1
        // hour 2 min 5 secs" from the string resources.
        long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
        long second;
        long totalMinutes;
        String messSend;
        second = (elapsedMillis / 1000) % 60;
        totalMinutes = (elapsedMillis / 1000) / 60;
        long minutes = totalMinutes % 60;
        long hour = totalMinutes / 60;
        // Leading units that are zero are left out, so 65 s reads "1 min 5 secs" and 5 s reads "5
        // secs".
        if (hour != 0) {
            messSend = hour + " " + getResources().getString(R.string.hour) + " " + minutes + " " + getResources().getString(R.string.min) + " " + second + " " + getResources().getString(R.string.secs);
        } else if (minutes != 0) {
            messSend = minutes + " " + getResources().getString(R.string.min) + " " + second + " " + getResources().getString(R.string.secs);
        } else {
            messSend = second + " " + getResources().getString(R.string.secs);
        }
        String[] name = conversation.getName().split(" ");
        String nameToSend = name[name.length - 1];
        // The separator is inserted at index 0 first; the ended message then goes in at index 0
        // above it, so the separator ends up just before it in time.
        insertTime();
        String timeNow = new DateTime(this).getFullTime();
        // An incoming call records sender "friend" with send type 13, and an outgoing call records
        // ME with type 17. Both store "duration-timestamp" in the time field, which insertTime
        // later splits on "-".
        if (isCallToMe) {
            // Reads memList.get(0), so the conversation must have at least one member name.
            messageList.add(0, new Message(1, getResources().getString(R.string.TheVideoChatEnded), "friend", 13, messSend + "-" + timeNow, conversation.getName(), false, 100, "", "", memList.get(0).getAvt(), "", 1, false));
            conversation.setLastMessage(getResources().getString(R.string.TheVideoChatEnded));
        } else {
            messageList.add(0, new Message(1, getResources().getString(R.string.TheVideoChatEnded), ME, 17, messSend + "-" + timeNow, conversation.getName(), false, 100, "", "", memList.get(0).getAvt(), "", 1, false));
            conversation.setLastMessage(getResources().getString(R.string.TheVideoChatEnded));
        }
        conversation.setLastMessageTime(timeNow);
    }

    private void insertTime() {
        DateTime dateTime = new DateTime(GroupVideoCall.this);
        String timeNow = dateTime.getFullTime();
        // For call messages (types 11, 13, 15 and 17) the timestamp is the part after the "-";
        // other types use the whole time field; an empty list gives "".
        String lastTime = messageList.size() > 0 && (messageList.get(0).getSendType() == 11 || messageList.get(0).getSendType() == 13 || messageList.get(0).getSendType() == 17||messageList.get(0).getSendType()==15) ? messageList.get(0).getTime().split("-")[1] : messageList.size() < 1 ? "" : messageList.get(0).getTime();
        // Send type 30 marks a time separator message
        if (messageList.size() < 1 || (messageList.get(0).getSendType() != 30 && !new DateTime(GroupVideoCall.this).distanceTime(lastTime))){
            messageList.add(0, new Message(1, "", ME, 30, timeNow, ME, false, 100, "", "", memList.get(0).getAvt(), "", 1, false));
        }

    }

    private void setCallingTime() {
        changeDisplay();
    }

    private void changeDisplay() {
        isCalling = true;
        consCalling.setVisibility(View.VISIBLE);
        consCalling.startAnimation(fadeIn);
        // Resetting the base to now makes both the visible timer and getTimeCalled count from this
        // moment.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        // Hides the controls after 3.5 s unless a tap has already hidden them.
        new Handler().postDelayed(() -> {
            if (!isFull) {
               callMode();
            }
        }, 3500);
    }

    private void callMode(){
        // Hides the back button, the call info, the effects bar and the three extra icons with the
        // slow fade, then marks the screen as full.
        callMode = true;
        lnBack.setVisibility(View.INVISIBLE);
        lnBack.startAnimation(fadeOutSlow);
        consCalling.setVisibility(View.INVISIBLE);
        consCalling.startAnimation(fadeOutSlow);
        conEffect.setVisibility(View.INVISIBLE);
        conEffect.startAnimation(fadeOutSlow);
        imgMore1.setVisibility(View.INVISIBLE);
        imgMore2.setVisibility(View.INVISIBLE);
        imgMore3.setVisibility(View.INVISIBLE);
        imgMore1.startAnimation(fadeOutSlow);
        imgMore2.startAnimation(fadeOutSlow);
        imgMore3.startAnimation(fadeOutSlow);
        isFull = true;
    }

    private void actionMode(){
        // Shows the same views that callMode hides, then schedules another hide after 5 s; that
        // hide is skipped if the controls were hidden again in the meantime.
        callMode = false;
        lnBack.setVisibility(View.VISIBLE);
        lnBack.startAnimation(fadeInSlow);
        consCalling.setVisibility(View.VISIBLE);
        consCalling.startAnimation(fadeInSlow);
        conEffect.setVisibility(View.VISIBLE);
        conEffect.startAnimation(fadeInSlow);
        imgMore1.setVisibility(View.VISIBLE);
        imgMore2.setVisibility(View.VISIBLE);
        imgMore3.setVisibility(View.VISIBLE);
        imgMore1.startAnimation(fadeInSlow);
        imgMore2.startAnimation(fadeInSlow);
        imgMore3.startAnimation(fadeInSlow);
        isFull = false;
        new Handler().postDelayed(() -> {
            if (!isFull) {
                callMode();
            }
        }, 5000);
    }

    private void setStatusbar() {
        GroupVideoCall.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void getInput() {
        String conRaw = getIntent().getStringExtra("conversation");
        // The conversation arrives as JSON in the "conversation" extra; its id keys both the
        // stored message list and the later save.
        conversation = new Gson().fromJson(conRaw, Conversation.class);
        memList = new ArrayList<>();
        oldBitmapUri = PrefManager.getInstance().get("OLD_BITMAP_URI", String.class);
        Type listType = new TypeToken<ArrayList<Message>>() {
        }.getType();
        List<Message> newList = new ArrayList<>();
        messageList = new ArrayList<>();
        // requireNonNull throws a NullPointerException right away if the stored data parses to
        // null.
        List<Message> list = new Gson().fromJson(MyJSON.getData(GroupVideoCall.this, conversation.getId()), listType);
        messageList.addAll(Objects.requireNonNull(list));
        type = getIntent().getStringExtra("type");
        String stringVideo = getIntent().getStringExtra("video");
        videoList = new ArrayList<>();
        if (stringVideo != null) {
            String[] newVideoList = stringVideo.split("~=~");
            videoList.addAll(Arrays.asList(newVideoList));
        }

        // The avatar string needs at least as many "~" entries as the name string, or the loop
        // below indexes past the end of avatars.
        String[] nameList = conversation.getSchool().split("~");
        String[] avatars = conversation.getWork().split("~");
        for (int i = 0; i < nameList.length; i++) {
            memList.add(new Member(nameList[i], avatars[i]));
        }
        // The third tile appears only for more than two members, and then videoList needs a third
        // entry; the first two views always need entries 0 and 1.
        if (memList.size() > 2) {
            carFr3.setVisibility(View.VISIBLE);
            viFr3.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
            viFr3.setDataSource(GroupVideoCall.this, Uri.parse(videoList.get(2)));
        } else {
            carFr3.setVisibility(View.GONE);
        }


        // The user's own avatar images are set only when a URI is stored; calling equals requires
        // that a value was stored under this key.
        if (!oldBitmapUri.equals("")) {
            ImageUtil.showImage(this, oldBitmapUri, imMyAvt);
            ImageUtil.showImage(this, oldBitmapUri, imMyAvtCircle);
        }

        viFr1.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
        viFr1.setDataSource(GroupVideoCall.this, Uri.parse(videoList.get(0)));
        viFr2.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
        viFr2.setDataSource(GroupVideoCall.this, Uri.parse(videoList.get(1)));
        showType();
    }

    private void showType() {
        // type must not be null, or equals throws here.
        isCallToMe = type.equals("friend");
        consCalling.setVisibility(View.VISIBLE);
        lnBack.setVisibility(View.VISIBLE);
        conEffect.setVisibility(View.VISIBLE);
        consCalling.startAnimation(fadeIn);
        lnBack.startAnimation(fadeIn);
        consCalling.startAnimation(fadeIn);
        // After the 300 ms delay it binds the front camera, plays the friend videos (the third
        // only when it is shown), and starts the timer and the auto-hide.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCameraProviderListener(true, myCamera);
                viFr1.play();
                viFr2.play();
                if (memList.size() > 2) {
                    viFr3.play();
                }
                setCallingTime();
            }

        }, 300);
    }

    /**
     * Sent with the camera permission request and checked when the result comes back.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;

    private void Mapping() {
        window = getWindow();
        lnAddFriend = findViewById(R.id.ln_addfr);
        lnVolume = findViewById(R.id.ln_volume);
        lnVoice = findViewById(R.id.ln_voice);
        lnEnd = findViewById(R.id.ln_end);
        imgVolume = findViewById(R.id.img_volume);

        // These tags seed the toggle states that the click handlers compare against, so they must
        // match the images the layout starts with.
        imgVolume.setTag(R.drawable.ic_video_recorder);
        imgVoice = findViewById(R.id.ivVoice);
        imgVoice.setTag(R.drawable.ic_calling_voice_white);
        imgVideo = findViewById(R.id.img_video);
        imgVideo.setTag(R.drawable.ic_video_recorder);
        consCalling = findViewById(R.id.cons_calling);
        // The quick fades run for 200 ms, and the slow fades loaded below run for 600 ms.
        fadeIn.setDuration(200);
        fadeOut.setDuration(200);
        fadeInSlow = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeInSlow.setDuration(600);
        fadeOutSlow = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOutSlow.setDuration(600);
        chronometer = findViewById(R.id.time_count);
        lnBack = findViewById(R.id.lnBack);
        myCamera = findViewById(R.id.pre_my_camera);
        conEffect = findViewById(R.id.cons_effect);

        viFr1 = findViewById(R.id.vi_fr1);
        viFr2 = findViewById(R.id.vi_fr2);
        viFr3 = findViewById(R.id.vi_fr3);
        carFr3 = findViewById(R.id.car_fr3);
        imgMyMute = findViewById(R.id.img_my_mute);
        imgMore1 = findViewById(R.id.img_more1);
        imgMore2 = findViewById(R.id.img_more2);
        imgMore3 = findViewById(R.id.img_more3);
        imMyAvt = findViewById(R.id.im_my_avt);
        imMyAvtCircle = findViewById(R.id.img_my_avt_circle);
        conAvt = findViewById(R.id.con_avt);
        imgMyMute.setColorFilter(ContextCompat.getColor(this, R.color.white));

    }

    /**
     * Saves messageList as JSON under the conversation id, updates the stored conversation with
     * its new last message and time, then opens ChatActivity for that id and finishes this screen.
     */
    public void backListenner() {
        MyJSON.saveData(this, new Gson().toJson(messageList), conversation.getId());
        new SqlManage().update(conversation);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("id", conversation.getId());
        startActivity(intent);
        finish();
    }

    /**
     * Clearing the translucent flag and adding the system bar backgrounds flag lets
     * setStatusBarColor take effect; on API 23 and above the light status bar flag is also set.
     */
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // Binds again with the lens currently selected, so a lens switch made while the dialog
            // was open is kept.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                // A preview bound while the permission was pending shows nothing, so it is bound
                // again now.
                setCameraProviderListener(isFrontCamera, myCamera);
            } else {
                Toast.makeText(this, "" + getResources().getString(R.string.RequestCamera), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back path saves and leaves without calling getTimeCalled, so it adds no
        // call-ended message and leaves the videos running until onDestroy.
        super.onBackPressed();
        backListenner();
    }

}
