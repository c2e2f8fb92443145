/*
 * Runs a foreground countdown for a scheduled fake video call, then rings and turns its
 * notification into an incoming-call alert. A start command with the action "stop" cancels the
 * timer and stops the service. Any other start command stores the caller name, avatar path and
 * video path, reads "inputExtra" as milliseconds, and restarts the countdown. Each tick rewrites
 * the same notification id with the remaining mm:ss, and the finish step replaces it with a call
 * notification that opens CustomVideoCall with the stored extras. Bound clients reach the instance
 * through LocalBinder to read the last tick's remaining time and the stored strings.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo.CreateCustomVideo;
import com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo.CustomVideoCall;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ScheduleVideoCallService extends Service {
    /**
     * Hands bound clients the service object itself, so they call its getters directly instead of
     * passing messages.
     */
    public class LocalBinder extends Binder {
        public ScheduleVideoCallService getServerInstance() {
            return ScheduleVideoCallService.this;
        }
    }

    CountDownTimer countDownTimer;
    private static final int NOTIF_ID = 4;
    private static final String CHANNEL_ID = "xuynChannel";
    /**
     * Holds the remaining milliseconds from the latest tick. It is 0 until the first tick and is
     * not reset when the countdown finishes.
     */
    long pushTime = 0;
    MediaPlayer callingSound;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    IBinder mBinder = new LocalBinder(); // Binder given to clients
    Context context;
    long time;

    String name, avtPath, videoPath;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    private void startForegroundSV() {
        // Created here instead of in onCreate, so every non-stop start command makes a new player
        // and starts a new timer. An earlier timer that is still running is cancelled and its
        // player released first.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (callingSound != null)
            callingSound.release();
        callingSound = MediaPlayer.create(ScheduleVideoCallService.this, R.raw.call);
        // A one-element array so the anonymous timer below can replace the text, which a captured
        // local variable would not allow.
        String[] textTime = {convertTime(time)};
        String notiText = getResources().getString(R.string.TheVideoCallWillStartIn) + " ";

        // The foreground notification is posted at once with the full duration, before the first
        // tick arrives.
        startForeground(NOTIF_ID, getMyActivityNotification(notiText + textTime[0]));

        // Ticks about once per second. For example, time 90000 first shows "01:30" and then counts
        // down toward "00:00".
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textTime[0] = convertTime(millisUntilFinished);
                updateNotification(notiText + textTime[0]);
                pushTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Plays the player created in this same start call, so a restarted countdown rings
                // with its own fresh player.
                callingSound.start();
                // Reuses NOTIF_ID, so the countdown notification is replaced by the call
                // notification rather than shown beside it.
                updateNotification2(getResources().getString(R.string.VideoChatFromMessenger));
            }
        }.start();
    }

    /**
     * Hours are dropped by the modulo. For example, 3,725,000 ms is 62 min 5 s and prints "02:05".
     */
    private String convertTime(long milis) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milis) % 60,
                TimeUnit.MILLISECONDS.toSeconds(milis) % 60);
    }

    public ScheduleVideoCallService() {

    }


    @Override
    public void onDestroy() {
        Log.d("hhh", "ServiceStop");

        // Both fields stay null if no non-stop start command ever ran, so the checks keep destroy
        // from failing in that case.
        if (callingSound != null) {
            callingSound.stop();
            callingSound.release();
        }
        if (countDownTimer != null)
            countDownTimer.cancel();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String input;

        // Stopping only cancels the timer here; releasing the player is left to onDestroy, which
        // follows stopSelf.
        if (intent.getAction().equals("stop")) {
            if (countDownTimer != null)
                countDownTimer.cancel();

            stopForeground(true);
            stopSelf();
        } else {
            context = this;
            input = intent.getStringExtra("inputExtra");
            name = intent.getStringExtra("name");
            avtPath = intent.getStringExtra("pathAvt");
            videoPath = intent.getStringExtra("videoPath");
            // inputExtra must be a decimal count of milliseconds; anything else makes parseLong
            // throw.
            time = Long.parseLong(input);

            startForegroundSV();
        }
        // If the system kills the process, the service is not recreated, so a pending countdown is
        // lost.
        return START_NOT_STICKY;
    }


    /**
     * Rebuilt on every tick. Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending
     * intent each time, and API 31+ requires the mutability flag.
     */
    private Notification getMyActivityNotification(String text) {
        createNotificationChannel();
        Intent intent = new Intent(this, CreateCustomVideo.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Minimum priority and alert-once keep the per-second updates silent. The full-screen
        // intent is not marked high priority here.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(name)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setSmallIcon(R.drawable.iconnotiblack)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, false)
                .build();
    }

    /**
     * Carries the stored name, avatar and video path to the call screen, along with fixed "type"
     * and "from" markers.
     */
    private Notification getMyActivityNotification2(String text) {
        createNotificationChannel();
        Intent intent = new Intent(this, CustomVideoCall.class);
        intent.putExtra("name", name);
        intent.putExtra("pathAvt", avtPath);
        intent.putExtra("type", "friend");
        intent.putExtra("from", "service");
        Log.d("hhh", videoPath + "");
        intent.putExtra("videoPath", videoPath);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Both actions are built with the same pending intent, so either button opens
        // CustomVideoCall with the same extras.
        NotificationCompat.Action actionDecline = new NotificationCompat.Action(R.drawable.ripple_decline, getResources().getString(R.string.Deline), pendingIntent);
        NotificationCompat.Action actionAnswer = new NotificationCompat.Action(R.drawable.ripple_decline, getResources().getString(R.string.Answer), pendingIntent);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(name)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_call_black)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true)
                .addAction(actionDecline)
                .addAction(actionAnswer)
                .build();
    }

    /**
     * Posting with the foreground id updates the existing notification in place instead of adding
     * a new one.
     */
    private void updateNotification(String text) {
        Notification notification = getMyActivityNotification(text);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIF_ID, notification);
    }

    private void updateNotification2(String text) {
        Notification notification = getMyActivityNotification2(text);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIF_ID, notification);
    }

    /**
     * Called before every build. Re-registering an existing channel id does not change its
     * importance, so repeated calls leave it as first created.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service",
                    NotificationManager.IMPORTANCE_HIGH
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Gives bound clients the remaining milliseconds from the latest tick.
     */
    public long getCurrentTime() {
        return this.pushTime;
    }

    public String getNamee() {
        return this.name;
    }

    public String getPathAvt() {
        return this.avtPath;
    }

    public String getPathVideo(){
        return this.videoPath;
    }
}
