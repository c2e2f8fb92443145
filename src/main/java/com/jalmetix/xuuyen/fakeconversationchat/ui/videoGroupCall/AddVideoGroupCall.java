/*
 * Lets the user pick a gallery video for each participant in a fake group video call, then runs a
 * three-second countdown and opens GroupVideoCall with the chosen video URIs. The conversation
 * arrives as JSON, and its school and work fields are split on "~" into member names and avatars.
 * memListVideo holds the user's own tile at index 0, followed by tiles for up to three members.
 * The adapter shows these tiles in a grid and calls addVideo or changeVideo with a tile position.
 * When every tile has a video, the call-now card fades in, and tapping it starts the countdown
 * that leads to toVideoCall.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.videoGroupCall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetix.xuuyen.fakeconversationchat.Adapters.VideoGroupCallAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.Models.MemberVideo;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;

import java.util.ArrayList;

public class AddVideoGroupCall extends BaseActivity implements VideoGroupInterface {

    /**
     * Each request code stands for one member tile, positions 1 to 3, so onActivityResult can tell
     * which tile the picked video belongs to.
     */
    private static final int REQUEST_VIDEO1 = 1234;
    private static final int REQUEST_VIDEO2 = 1634;
    private static final int REQUEST_VIDEO3 = 1934;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    RecyclerView recyclerView;
    VideoGroupCallAdapter groupCallAdapter;
    GridLayoutManager gridLayoutManager;
    String type;
    LinearLayout lnBack;
    LinearLayout lnCount;
    TextView txtCount;
    private ArrayList<Member> memList;
    private ArrayList<MemberVideo> memListVideo;
    CardView carCallNow;
    LinearLayout lnCallNow;
    private Conversation conversation;
    /**
     * toVideoCall appends to this field, which starts empty, and the activity finishes right
     * after, so the field is built only once.
     */
    String videoUrlList ="";
    private Animation faIn;
    ProgressBar pro;
    private String oldBitmapUri;
    /**
     * Kept in a field so backListenner can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int layoutRes() {
        return R.layout.activity_add_video_group_call;
    }

    @Override
    protected void onCreated() {
        Mapping();
        // The runtime camera request applies only on API 23 and above. A denial only shows a
        // toast, and the screen keeps working.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }
        getInput();
        initAdapter();
        setEvent();
    }

    private void setEvent() {
        lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backListenner();
            }
        });
        lnCallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCowntDown();
            }
        });
    }

    @Override
    public void onBackPressed() {
        backListenner();
    }

    /**
     * Goes back to ChatActivity for the same conversation id instead of just closing, so it relies
     * on getInput having set conversation.
     */
    public void backListenner() {
        // Leaving during the countdown cancels it, so the call screen does not open after.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Intent intent = new Intent(AddVideoGroupCall.this, ChatActivity.class);
        intent.putExtra("id", conversation.getId());
        startActivity(intent);
        this.finish();
    }

    private void initAdapter() {
        groupCallAdapter = new VideoGroupCallAdapter(
                memListVideo,
                this,
                this
        );
        // Two columns, so four tiles form a 2x2 grid and three tiles form one full row plus one
        // tile.
        gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(groupCallAdapter);
    }

    private void Mapping() {
        recyclerView = findViewById(R.id.re_list_video);
        lnCount = findViewById(R.id.ln_count);
        pro = findViewById(R.id.pro_bar);
        txtCount = findViewById(R.id.tvTime);
        faIn = AnimationUtils.loadAnimation(AddVideoGroupCall.this, R.anim.fade_in);
        faIn.setDuration(300);
        lnBack = findViewById(R.id.lnBack);
        lnCallNow = findViewById(R.id.ln_call_now);
        carCallNow = findViewById(R.id.car_call_now);
    }

    private void getInput() {
        conversation = new Gson().fromJson(getIntent().getStringExtra("conversation"), Conversation.class);
        type = getIntent().getStringExtra("type");
        memList = new ArrayList<>();
        // Names and avatars pair by index, so work must split into at least as many "~" parts as
        // school, or indexing avatars fails.
        String[] nameList = conversation.getSchool().split("~");
        String[] avatars = conversation.getWork().split("~");
        for (int i = 0; i < nameList.length; i++) {
            memList.add(new Member(nameList[i], avatars[i]));
        }
        memListVideo = new ArrayList<>();
        // The user's own tile already has a non-empty video value, so the all-videos check in
        // onActivityResult waits only on the member tiles.
        memListVideo.add(new MemberVideo("MEMEME", "", "csac"));
        // Only the first three members get tiles. For example, five names give four tiles: the
        // user plus three members.
        int i = 0;
        for (Member mem : memList) {
            if (i < 3) {
                memListVideo.add(new MemberVideo(mem.getName(), mem.getAvt(), ""));
            }
            i += 1;
        }
    }


    /**
     * Only positions 1 to 3 open the picker, so tile 0 never gets a gallery video.
     */
    private void requestOpenGallery(int position) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        switch (position) {
            case 1:
                startActivityForResult(intent, REQUEST_VIDEO1);
                break;
            case 2:
                startActivityForResult(intent, REQUEST_VIDEO2);
                break;
            case 3:
                startActivityForResult(intent, REQUEST_VIDEO3);
                break;
        }
    }

    @Override
    public void addVideo(int position) {
        requestOpenGallery(position);
    }

    @Override
    public void changeVideo(int position) {
        requestOpenGallery(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing. With RESULT_OK, data is read without a null check, and
        // the picked URI string is stored on the matching tile before all member tiles are
        // redrawn.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VIDEO1:
                    memListVideo.get(1).setVideo("" + data.getData().toString());
                    Log.d("hhh","UriB:" + data.getData());
                    groupCallAdapter.notifyItemChanged(1);
                    groupCallAdapter.notifyItemChanged(2);
                    groupCallAdapter.notifyItemChanged(3);
                    break;
                case REQUEST_VIDEO2:
                    memListVideo.get(2).setVideo("" + data.getData().toString());
                    groupCallAdapter.notifyItemChanged(1);
                    groupCallAdapter.notifyItemChanged(2);
                    groupCallAdapter.notifyItemChanged(3);
                    break;
                case REQUEST_VIDEO3:
                    memListVideo.get(3).setVideo("" + data.getData().toString());
                    groupCallAdapter.notifyItemChanged(1);
                    groupCallAdapter.notifyItemChanged(2);
                    groupCallAdapter.notifyItemChanged(3);
                    break;
            }

            // For example, with two members, tiles 1 and 2 both need a non-empty video before the
            // card appears.
            boolean ok = true;
            for (MemberVideo m : memListVideo) {
                if (m.getVideo().equals("")) {
                    ok = false;
                    break;
                }
            }
            if (ok == true) {
                // The card is shown after a 300 ms delay and then fades in with the 300 ms
                // animation set in Mapping.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                carCallNow.setVisibility(View.VISIBLE);
                                carCallNow.startAnimation(faIn);
                            }
                        },
                        300);

            }

        }

    }

    private void showCowntDown() {
        carCallNow.setVisibility(View.INVISIBLE);
        lnCount.setVisibility(View.VISIBLE);
        lnCount.startAnimation(faIn);
        // Single-element arrays let the anonymous timer change these counters.
        final int[] count = {3};
        final int[] progress = {96};
        txtCount.setText("" + count[0]);
        // The timer runs for 3000 ms and ticks every 120 ms. Each tick subtracts 4 (96/24) from
        // the progress value, which starts at 96. It takes 8 ticks to reach 64, 16 to reach 32,
        // and 24 to reach 0.
        countDownTimer = new CountDownTimer(3000, 120) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress[0] -= (96 / 24);
                pro.setProgress(progress[0]);
                // Integer arithmetic gives 64 and 32. Each time progress reaches 64, 32 or 0, the
                // label drops from 3 to 2, then to 1, then to 0.
                if (progress[0] == 96 * 2 / 3 || progress[0] == 96 * 1 / 3 || progress[0] == 0) {
                    count[0]--;
                    txtCount.setText("" + count[0]);
                }
            }

            @Override
            public void onFinish() {
                toVideoCall();
            }
        }.start();
    }

    /**
     * Joins the videos with "~=~": tiles 1 and 2 are always included, and tile 3 only when four
     * tiles exist. For example, three member videos a, b and c give "a~=~b~=~c". At least two
     * members are needed, or reading tile 2 fails.
     */
    private void toVideoCall() {
        videoUrlList += memListVideo.get(1).getVideo() + "~=~";
        videoUrlList += memListVideo.get(2).getVideo();
        if (memListVideo.size() > 3){
            videoUrlList  += "~=~" + memListVideo.get(3).getVideo();
        }
        Intent intent = new Intent(this, GroupVideoCall.class);
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("type",type);
        intent.putExtra("video", videoUrlList);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "" + getResources().getString(R.string.RequestCamera), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * BaseActivity's theme hooks are overridden here with no effect.
     */
    @Override
    protected void lightTheme() {

    }

    @Override
    protected void darkTheme() {

    }

}
