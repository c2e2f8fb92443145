/*
 * Plays a simulated voice call with the person from a chat and writes its outcome back into that
 * chat's history. onCreated runs setStatusbar, Mapping (views, icon tags, animations, both
 * MediaPlayers), getInput (the conversation and its saved messages, then showType) and setEvent in
 * that order, since showType needs the views and players that Mapping creates. An incoming call
 * rings until it is answered, declined or the ring ends. An outgoing call plays its sound and then
 * starts the chronometer. The buttons that leave the screen put a call record at the head of
 * messageList, set the conversation's last message, and call backListenner, which saves both and
 * opens the chat.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Call;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Message;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Call extends BaseActivity {
    LinearLayout lnVolume, lnVoice, lnEnd, lnAnswer, lnDecline, lnRep, lnAddFriend, lnDec, lnAns;
    ImageView imgAvt, imgBackground, imgVolume, imgVoice, imgBack;
    TextView txtName, txtIsCall;
    String pathAvt;
    /**
     * These hide BaseActivity's animations of the same name; Mapping loads them with a 200 ms
     * duration, and this class's methods use them.
     */
    Animation fadeIn, fadeOut;
    String type, friendName;
    ConstraintLayout consCalling;
    Chronometer chronometer;
    CardView carVideo, carVideo2;
    /**
     * This is set when the user answers, and the incoming ring's completion listener finishes the
     * screen only while it is still false.
     */
    private boolean isCalling;
    MediaPlayer outGoingSound, inComingSound;
    Conversation conversation;
    /**
     * The list is newest first: every record and separator goes in at index 0, and backListenner
     * saves the whole list.
     */
    List<Message> messageList;
    /**
     * This is true when the intent's type is "friend". It picks the incoming layout and ring, and
     * which record each button writes.
     */
    boolean isCallToMe;
    private final String ME = "me";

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
    protected void onCreated() {
        setStatusbar();
        Mapping();
        getInput();
        setEvent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hands both players to pauseRinging, so a ring does not keep sounding while the screen is
        // stopped.
        pauseRinging(outGoingSound, inComingSound);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are created in Mapping and freed here, and they cannot be used after this.
        outGoingSound.release();
        inComingSound.release();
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
        lnVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the drawable id now shown and is cast to int, so Mapping must set
                // it before any click. Each click swaps the icon, tag and background together, so
                // the next click sees the other state.
                if ((int) imgVolume.getTag() == R.drawable.ic_calling_volume) {
                    imgVolume.setImageResource(R.drawable.ic_calling_volume_on);
                    imgVolume.setTag(R.drawable.ic_calling_volume_on);
                    lnVolume.setBackground(ContextCompat.getDrawable(Call.this, R.drawable.ripple_white));
                } else {
                    imgVolume.setImageResource(R.drawable.ic_calling_volume);
                    imgVolume.setTag(R.drawable.ic_calling_volume);
                    lnVolume.setBackground(ContextCompat.getDrawable(Call.this, R.drawable.ripple_voice_on));
                }
            }
        });
        lnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same tag-driven toggle as volume, applied to the mute icon.
                if ((int) imgVoice.getTag() == R.drawable.ic_calling_voice_white) {
                    imgVoice.setImageResource(R.drawable.ic_calling_voice_mute);
                    imgVoice.setTag(R.drawable.ic_calling_voice_mute);
                    lnVoice.setBackground(ContextCompat.getDrawable(Call.this, R.drawable.ripple_white));
                } else {
                    imgVoice.setImageResource(R.drawable.ic_calling_voice_white);
                    imgVoice.setTag(R.drawable.ic_calling_voice_white);
                    lnVoice.setBackground(ContextCompat.getDrawable(Call.this, R.drawable.ripple_voice_on));
                }
            }
        });
        lnAns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Answering switches to the in-call layout and starts the chronometer; nothing is
                // recorded until the call ends.
                setCallingTime();
            }
        });
        lnRep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These buttons are visible only for an incoming call, so getMissCall writes the
                // friend's missed-call record, type 12.
                getMissCall();
                backListenner();
            }
        });
        lnDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMissCall();
                backListenner();
            }
        });
        lnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is written before the ad, so the duration is measured at the tap and
                // not after the ad closes.
                getTimeCalled();
                try {
                    // backListenner runs as the ad's callback; if showing the ad throws, it runs
                    // directly so the call is still saved and closed.
                    InterstitialUtils.getInstance().showInterstitialAd(() -> backListenner(), Call.this);
                } catch (Exception ignored) {
                    backListenner();
                }


            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An incoming call shows this button only after it is answered, so it logs a
                // completed call. An outgoing call logs that the friend missed it.
                if (isCallToMe) {
                    getTimeCalled();
                } else {
                    getMissCall();
                }
                backListenner();
            }
        });


    }

    private void getTimeCalled() {
        // The base was set when the call connected. For example, 3,725,000 ms is 3,725 s, which
        // gives 5 seconds, 62 % 60 = 2 minutes and 1 hour, so all three units show. 65,000 ms
        // shows only minutes and seconds, and anything under a minute shows only seconds.
        long millis = SystemClock.elapsedRealtime() - chronometer.getBase();
        long second = (millis / 1000) % 60;
        long minutes = ((millis / 1000) / 60) % 60;
        long hours = ((millis / 1000) / 60) / 60;
        String time;

        if (hours != 0) {
            time = hours + " " + getResources().getString(R.string.hour) + " " + minutes + " " + getResources().getString(R.string.min) + " " + second + " " + getResources().getString(R.string.secs);
        } else {
            if (minutes != 0) {
                time = minutes + " " + getResources().getString(R.string.min) + " " + second + " " + getResources().getString(R.string.secs);
            } else {
                time = second + " " + getResources().getString(R.string.secs);
            }
        }
        // Only the name's last space-separated word goes into the text; a one-word name is used
        // whole.
        String[] words = conversation.getName().split(" ");
        String lastWord = words[words.length - 1];
        // insertTime runs before the record is added, so any separator it adds ends up directly
        // behind the new record in the newest-first list.
        insertTime();
        String currentTime = new DateTime(this).getFullTime();

        // An incoming call becomes a friend message of type 11 and an outgoing one a message from
        // ME of type 15. Both types are in insertTime's duration-time list.
        if (isCallToMe) {
            messageList.add(0, new Message(1, lastWord + " " + getResources().getString(R.string.CallYou), "friend", 11, time + "-" + currentTime, conversation.getName(), false,
                    100, "", "", "", "", 1, false));
            conversation.setLastMessage(lastWord + " " + getResources().getString(R.string.CallYou));

        } else {
            messageList.add(0, new Message(1, getResources().getString(R.string.YouCall) + " " + lastWord + ".", ME, 15, time + "-" + currentTime, conversation.getName(), false,
                    100, "", "", "", "", 1, false));
            conversation.setLastMessage(getResources().getString(R.string.YouCall) + " " + lastWord + ".");

        }
        conversation.setLastMessageTime(currentTime);
    }

    /**
     * Adds a type-30 time separator at the head of messageList when the list is empty, or when the
     * head is not already a separator and DateTime.distanceTime returns false for the head's time.
     * Because && binds tighter than ||, an empty list gets a separator without distanceTime being
     * called.
     */
    private void insertTime() {
        String currentTime = new DateTime(this).getFullTime();
        String lastMessageTime;
        // Call messages store "duration-time", so only the part after the dash is the timestamp
        if (messageList.size() > 0 && (messageList.get(0).getSendType() == 11 || messageList.get(0).getSendType() == 13
                || messageList.get(0).getSendType() == 15 || messageList.get(0).getSendType() == 17)) {

            String[] parts = messageList.get(0).getTime().split("-");
            lastMessageTime = parts[1];
        } else if (messageList.size() < 1) {
            // An empty list has no time to compare, and the check below adds a separator for it
            // anyway.
            lastMessageTime = "";
        } else {
            lastMessageTime = messageList.get(0).getTime();
        }
        if (messageList.size() < 1 || messageList.get(0).getSendType() != 30
                && !new DateTime(this).distanceTime(lastMessageTime)) {

            messageList.add(0, new Message(1, "", ME, 30, currentTime, ME, false,
                    100, "", "", "", "", 1, false));

        }

    }

    /**
     * Writes a missed-call record with the clock time only and no duration. It is type 12 from the
     * friend when they called, or type 16 from ME when they did not answer.
     */
    private void getMissCall() {
        insertTime();
        String[] words = conversation.getName().split(" ");
        String lastWord = words[words.length - 1];

        String time = new DateTime(this).getFullTime();

        if (isCallToMe) {
            messageList.add(0, new Message(1, getResources().getString(R.string.YouMissedACallFrom) + " " + lastWord + ".", "friend", 12, time, conversation.getName(), false,
                    100, "", "", "", "", 1, false));
            conversation.setLastMessage(getResources().getString(R.string.YouMissedACallFrom) + " " + lastWord);

        } else {
            messageList.add(0, new Message(1, lastWord + " " + getResources().getString(R.string.MissedYourCall), ME, 16, time, conversation.getName(), false,
                    100, "", "", "", "", 1, false));
            conversation.setLastMessage(lastWord + " " + getResources().getString(R.string.MissedYourCall));

        }
        conversation.setLastMessageTime(time);
    }


    private void setCallingTime() {
        changeDisplay();
    }

    private void changeDisplay() {
        // This marks the call answered, so the ring's completion listener set in showType leaves
        // the screen open.
        isCalling = true;
        inComingSound.stop();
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
        // The base is the moment of answering, which getTimeCalled subtracts from the current
        // elapsed time.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private void setStatusbar() {
        // Lets the window extend past the screen edges, so the layout draws under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void getInput() {
        Intent intent = getIntent();
        Gson gson = new Gson();
        // The intent carries the conversation as Gson JSON under "conversation", and its id keys
        // the saved message list.
        conversation = gson.fromJson(intent.getStringExtra("conversation"), Conversation.class);
        Type listType = new TypeToken<ArrayList<Message>>() {
        }.getType();
        List<Message> savedMessages = new ArrayList<>();
        messageList = new ArrayList<>();
        savedMessages = new Gson().fromJson(MyJSON.getData(this, conversation.getId()), listType);

        // This throws NullPointerException if the saved data parses to null, so the conversation
        // must have stored JSON.
        messageList.addAll(Objects.requireNonNull(savedMessages));
        this.type = getIntent().getStringExtra("type");
        this.friendName = conversation.getName();
        this.pathAvt = conversation.getAvatar();
        txtName.setText("" + friendName);
        // An empty avatar path leaves the layout's default images in place.
        if (!pathAvt.isEmpty()) {
            ImageUtil.showImage(this, pathAvt, imgAvt);
            ImageUtil.showImage(this, pathAvt, imgBackground);

        }
        showType();
    }

    private void showType() {

        // Any type other than "friend" is treated as an outgoing call.
        isCallToMe = this.type.equals("friend");
        lnDecline.setVisibility(isCallToMe ? View.VISIBLE : View.INVISIBLE);
        lnAnswer.setVisibility(isCallToMe ? View.VISIBLE : View.INVISIBLE);
        lnRep.setVisibility(isCallToMe ? View.VISIBLE : View.INVISIBLE);
        txtIsCall.setText(isCallToMe ? getResources().getString(R.string.IsCallYouOnMessenger) : getResources().getString(R.string.Calling));
        consCalling.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);
        imgBack.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);
        carVideo.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);
        carVideo2.setVisibility(isCallToMe ? View.INVISIBLE : View.VISIBLE);
        if (!isCallToMe) {
            outGoingSound.start();

            // When the dialling sound ends, the text shows Connecting, and 500 ms later the
            // chronometer starts from zero, so an outgoing call's duration counts from then.
            outGoingSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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

        } else {
            inComingSound.start();
            inComingSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // If the ring ends unanswered, the screen just closes, with nothing added to
                    // messageList and nothing saved.
                    if (!isCalling) {
                        finish();
                    }
                }
            });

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
        // These starting tags match the first icons, which the toggles in setEvent compare
        // against.
        imgVolume.setTag(R.drawable.ic_calling_volume);
        imgVoice = findViewById(R.id.ivVoice);
        imgVoice.setTag(R.drawable.ic_calling_voice_white);
        consCalling = findViewById(R.id.cons_calling);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeIn.setDuration(200);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setDuration(200);
        lnRep = findViewById(R.id.ln_rep);
        txtIsCall = findViewById(R.id.txt_is_call);
        chronometer = findViewById(R.id.time_count);
        carVideo = findViewById(R.id.car_video);
        carVideo2 = findViewById(R.id.car_video2);
        imgBack = findViewById(R.id.ivBack);
        // MediaPlayer.create returns a prepared player, so showType can call start on it directly.
        outGoingSound = MediaPlayer.create(this, R.raw.calloutsound);
        inComingSound = MediaPlayer.create(this, R.raw.call);
    }

    public void backListenner() {
        // The list is saved under the conversation id and the stored conversation is updated
        // before the chat opens, so ChatActivity, given only the id, finds the new records.
        MyJSON.saveData(this, new Gson().toJson(messageList), conversation.getId());
        new SqlManage().update(conversation);

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("id", conversation.getId());
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Going back saves and returns to the chat without adding any call record.
        super.onBackPressed();
        backListenner();

    }
}
