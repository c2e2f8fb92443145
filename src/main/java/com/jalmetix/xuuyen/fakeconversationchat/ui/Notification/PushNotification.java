/*
 * Plays one of two notification sounds, either right away or after a chosen delay through the
 * foreground ScheduleNotiService, with a countdown fragment shown while it waits. onCreated
 * prepares the two MediaPlayers, fills the delay spinner and wires the listeners. The radio group
 * sets type and the spinner sets time, and Push reads both when the push row is tapped. Users
 * without gold spend one unit of a stored quota per push, and an empty quota opens a reward-ad
 * dialog that refills it. On each resume the activity binds to the service if it is running and
 * rebuilds the countdown from the service's remaining time; onPause unbinds and clears the
 * countdown.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Notification;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.jalmetix.xuuyen.fakeconversationchat.Ads.RewardUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AdRewardCloseListenner;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.CallInterface;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleNotiService;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.FragmentCallTimer;
import com.jalmetix.xuuyen.fakeconversationchat.ui.gold.FakeChatGold;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.StatusBarUtil;

public class PushNotification extends BaseActivity implements CallInterface {
    @BindView(R.id.lnBack)
    LinearLayout lnBack;
    @BindView(R.id.ln_push)
    LinearLayout lnPush;
    @BindView(R.id.ivBack)
    ImageView imgBack;
    @BindView(R.id.rdg_call_option)
    RadioGroup rdgNotiType;
    @BindView(R.id.rd_incoming)
    RadioButton rdOnce;
    @BindView(R.id.rd_outgoing)
    RadioButton rdRie;
    @BindView(R.id.spinner_time)
    Spinner spinnerTime;
    /**
     * 1 selects the once-only sound (first radio button) and 2 the repeating one. initView checks
     * the first button before any listener is attached, so this default of 1 matches the checked
     * button.
     */
    int type = 1;
    MediaPlayer OnceOnly, reiteratively;
    /**
     * Delay in milliseconds taken from the spinner; 0 means Push plays the sound immediately
     * instead of scheduling it.
     */
    int time = 0;
    Window window;
    @BindView(R.id.consParent)
    ConstraintLayout conParrent;
    @BindView(R.id.txt_create_a_call)
    TextView txtCrNo;
    FragmentCallTimer fragmentCallTimer;
    ServiceConnection connection;
    ScheduleNotiService service;
    /**
     * True from a successful bindService until the next onPause or disconnect; it guards
     * unbindService.
     */
    private boolean mBounded;
    private boolean darkTheme;
    private AlertDialog dialogViewAds;

    @Override
    protected void darkTheme() {
    }

    @Override
    protected void lightTheme() {
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_push_notification;
    }

    @Override
    protected void onCreated() {
        // Order matters: the players are created before any Push can run, and listeners are
        // attached only after rdOnce is checked, so that first check does not pass through the
        // listener.
        initView();
        setValues();
        setListenner();
        setEvent();
        StatusBarUtil.changeStatusBarColor(getWindow(), "#ff625b");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbind only while a connection is active, because unbinding a connection that was never
        // bound throws. The flag is cleared so a second onPause does nothing.
        if (mBounded) {
            unbindService(connection);
            mBounded = false;
        }
        // Leaving the screen pops any countdown fragment. onResume puts it back from the service's
        // current time if the service is still running.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a countdown started earlier is shown again for as long as the
        // service is still running.
        checkServiceIsRunning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when the sound cannot be loaded.
        if (OnceOnly != null) OnceOnly.release();
        if (reiteratively != null) reiteratively.release();
    }

    private void setEvent() {
        lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backListenner();
            }
        });
        lnPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gold users push without touching the stored quota.
                if (isGold) {
                    Push();
                } else {
                    // non-gold users spend from a stored quota; an empty quota offers a reward ad
                    int max = PrefManager.getInstance().get("maxNoti", Integer.class);
                    if (max == 0) {
                        viewAdsVideoDialog();
                    } else {
                        new PrefManager().put("maxNoti", (max - 1));
                        Push();
                    }
                }
            }
        });
    }

    /**
     * Shows the out-of-quota dialog with three choices: close it, watch a reward ad, or open the
     * gold screen.
     */
    private void viewAdsVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        ViewGroup viewGroup = findViewById(com.bumptech.glide.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_ads_video, viewGroup, false);
        builder.setView(dialogView);
        dialogViewAds = builder.show();
        Window window = dialogViewAds.getWindow();
        // A transparent window background lets only the inflated layout's own shape show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout lnAdd = dialogViewAds.findViewById(R.id.ln_add);
        LinearLayout lnClose = dialogViewAds.findViewById(R.id.ln_close);
        LinearLayout lnGold = dialogViewAds.findViewById(R.id.ln_gold);
        TextView txtNumOfCalls = dialogViewAds.findViewById(R.id.txt_the_max);
        TextView txtNum = dialogViewAds.findViewById(R.id.txt_num);
        txtNumOfCalls.setText(getResources().getString(R.string.TodayNoti));
        txtNum.setText("+" + 10);
        lnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogViewAds.dismiss();
            }
        });
        lnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardUtils.getInstance().showRewardAd(new AdRewardCloseListenner() {
                    @Override
                    public void onDimmis() {
                    }

                    @Override
                    public void onReward() {
                        // A completed reward sets the quota to 10 rather than adding to it, which
                        // is the same +10 the dialog and the toast show.
                        PrefManager.getInstance().put("maxNoti", 10);
                        dialogViewAds.dismiss();
                        Toask();
                    }
                }, PushNotification.this);


            }
        });
        lnGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before leaving, so it is not left attached to this
                // activity's window.
                dialogViewAds.dismiss();
                Intent intent = new Intent(PushNotification.this, FakeChatGold.class);
                startActivity(intent);
            }
        });
    }

    void Toask(){
        Toast.makeText(this, "+"+10, Toast.LENGTH_LONG).show();

    }
    private void Push() {
        // Immediate mode: both players are rewound first, so a sound that is already playing
        // restarts from the beginning and the two sounds never overlap.
        if (time == 0) {
            if (OnceOnly.isPlaying()) {
                OnceOnly.pause();
                OnceOnly.seekTo(0);
            }
            if (reiteratively.isPlaying()) {
                reiteratively.pause();
                reiteratively.seekTo(0);
            }
            if (type == 1) {
                OnceOnly.start();
            } else {
                reiteratively.start();
            }
        } else {
            // Delayed mode: the countdown starts here while the service receives the delay as a
            // string and the chosen sound name; for example, a 30-second delay sends inputExtra
            // "30000" with the start action.
            createFragment(time);
            Intent intent = new Intent(this, ScheduleNotiService.class);
            intent.putExtra("inputExtra", "" + time);
            intent.putExtra("type", type == 1 ? "onceonly" : "reiteratively");
            intent.setAction("start");
            ContextCompat.startForegroundService(this, intent);
        }
    }

    private void backListenner() {
        finish();
    }

    private void createFragment(long time) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        // This activity is passed in as the CallInterface, and the "noti" tag marks the countdown
        // as belonging to the notification screen.
        fragmentCallTimer = new FragmentCallTimer(time, this, "noti");
        fragmentTransaction.add(R.id.fragment_container, fragmentCallTimer, "fragmentCallTimer");
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets this also run from the service-connection callback, even if
        // the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();

    }

    private void checkServiceIsRunning() {
        if (isMyServiceRunning(ScheduleNotiService.class)) {
            // A new connection is built on each resume, and onPause unbinds it, so only one
            // binding is live at a time.
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    ScheduleNotiService.LocalBinder mLocalBinder = (ScheduleNotiService.LocalBinder) iBinder;
                    mBounded = true;
                    service = mLocalBinder.getServerInstance();
                    // The countdown is rebuilt from the remaining time the service reports, which
                    // is why onPause can discard the fragment without saving anything.
                    createFragment(service.getCurrentTime());
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    mBounded = false;
                    service = null;
                    Log.d("hhh", "onServiceDisconnected");
                }
            };
            Intent mIntent = new Intent(this, ScheduleNotiService.class);
            // The bindService result is stored directly, so mBounded becomes true as soon as the
            // bind request is accepted, before onServiceConnected runs.
            mBounded = bindService(mIntent, connection, BIND_AUTO_CREATE);
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Services are matched by fully qualified class name; the first match returns true, and an
        // empty list returns false.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void setListenner() {
        rdgNotiType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than rd_incoming, including the second radio button,
                // selects type 2.
                if (checkedId == R.id.rd_incoming) {
                    type = 1;
                } else {
                    type = 2;
                }
            }
        });
        spinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Each spinner position maps to a delay in milliseconds: 1 gives 10000, 4 gives
                // 3×60×1000 = 180000 and 8 gives 3600000. Position 0, or any position past 8,
                // falls to default and means an immediate push.
                switch (pos) {
                    default:
                        time = 0;
                        break;
                    case 1:
                        time = 10 * 1000;
                        break;
                    case 2:
                        time = 30 * 1000;
                        break;
                    case 3:
                        time = 60 * 1000;
                        break;
                    case 4:
                        time = 3 * 60 * 1000;
                        break;
                    case 5:
                        time = 5 * 60 * 1000;
                        break;
                    case 6:
                        time = 10 * 60 * 1000;
                        break;
                    case 7:
                        time = 30 * 60 * 1000;
                        break;
                    case 8:
                        time = 60 * 60 * 1000;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initView() {
        rdOnce.setChecked(true);
        // MediaPlayer.create returns an already prepared player, so Push can call start on it
        // directly.
        OnceOnly = MediaPlayer.create(this, R.raw.onceonly);
        reiteratively = MediaPlayer.create(this, R.raw.reiteratively);
        window = getWindow();
    }

    private void setValues() {
        // The spinner entries come from this array resource, and their order must match the
        // positions handled in setListenner.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.feedback_type_arra, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTime.setAdapter(adapter);
    }

    @Override
    public void toCallActivity(String type) {

        // Both CallInterface callbacks ignore their type argument and only clear the countdown.
        stopTimer();
    }

    @Override
    public void toCallActivityFromFragment(String type) {
        stopTimer();
    }

    @Override
    public void stopTimer() {
        // One popBackStack is issued per counted entry. Because popBackStack is asynchronous, the
        // count does not shrink during the loop and the entries are removed after this returns.
        // Exceptions from popping are swallowed.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            FragmentManager fm = getSupportFragmentManager();
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                try {
                    fm.popBackStack();
                } catch (Exception e) {

                }
            }
        }
    }
}
