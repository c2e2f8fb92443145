/*
 * Runs a foreground countdown to a scheduled notification sound. onStartCommand reads the delay in
 * milliseconds and a type from the intent and calls startForegroundSV. That method picks the sound
 * by type, posts a countdown notification and starts a CountDownTimer that rewrites it each
 * second. When the timer ends the sound plays, and when playback completes the service removes its
 * notification and stops itself. A "stop" action cancels the timer and stops the service,
 * onDestroy also frees the sound, and bound clients in the same process read the remaining time
 * through LocalBinder.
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Notification.PushNotification;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ScheduleNotiService extends Service {
    private static final String CHANNEL_ID = "xuynChannel";
    /**
     * Id 3 differs from the 1 used by ScheduleCallService, so both countdowns can be shown at
     * once.
     */
    private static final int NOTIF_ID = 3;
    MediaPlayer notiSound;
    CountDownTimer countDownTimer;
    long pushTime =0;
    IBinder mBinder = new LocalBinder();
    Context context;
    long time;
    String Type;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    private void startForegroundSV() {
        // A new schedule replaces a running one: its timer is cancelled and its sound released.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (notiSound != null) {
            notiSound.release();
        }
        // Type "onceonly" picks the onceonly sound, and any other non-null value picks the
        // reiteratively one; the "type" extra must be present, since equals is called on it.
        notiSound = MediaPlayer.create(ScheduleNotiService.this, Type.equals("onceonly")?R.raw.onceonly:R.raw.reiteratively);
        // Playback completion ends the whole service; countDownTimer is already set by then,
        // because the sound only starts in onFinish.
        notiSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                countDownTimer.cancel();
                stopForeground(true);
                stopSelf();
            }
        });
        final String[] textTime = {convertTime(time)};
        String notiText=getResources().getString(R.string.TheNotificationsWillPushIn)+" ";
        startForeground(NOTIF_ID, getMyActivityNotification(notiText+ textTime[0]));
        countDownTimer = new CountDownTimer(time, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onTick(long millisUntilFinished) {
                textTime[0] = convertTime(millisUntilFinished);
                updateNotification(notiText+ textTime[0]);
                pushTime = millisUntilFinished;
            }


            // Only the sound starts here; the notification keeps its last countdown text until
            // completion removes it.
            public void onFinish() {
                notiSound.start();
            }

        }.start();
    }

    /**
     * Uses the same mm:ss format as ScheduleCallService, with hours dropped: 3725000 ms shows
     * 02:05.
     */
    private String convertTime(long millisec) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisec) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisec) % 60);
    }

    @Override
    public void onDestroy() {
        if (notiSound != null) {
            notiSound.stop();
            notiSound.release();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start intent needs an action; "stop" ends the countdown, and anything else starts
        // a new one.
        if (intent.getAction().equals("stop")) {
            if (countDownTimer != null) {
                countDownTimer.cancel();

            }
            stopForeground(true);
            stopSelf();
        } else {
            context = this;
            String input = intent.getStringExtra("inputExtra");
            Type=intent.getStringExtra("type");
            // A missing or non-numeric inputExtra makes parseLong throw NumberFormatException.
            time = Long.parseLong(input);
            startForegroundSV();
        }
        return START_NOT_STICKY;
    }

    /**
     * Builds the countdown notification, which opens PushNotification when tapped;
     * setOnlyAlertOnce keeps the per-second updates from alerting again.
     */
    private Notification getMyActivityNotification(String input) {
        // The PendingIntent to launch our activity if the user selects
        // this notification
        createNotificationChannel();
        Intent intent = new Intent(this, PushNotification.class);


        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(ScheduleNotiService.this, 0, intent,
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(ScheduleNotiService.this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }


        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getResources().getString(R.string.Notification))
                .setContentText((input))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setSmallIcon(R.drawable.iconnotiblack)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .build();

    }



    private void updateNotification(String text) {
        Notification notification = getMyActivityNotification(text);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIF_ID, notification);
    }


    /**
     * Shares CHANNEL_ID with ScheduleCallService, which asks for high importance; whichever
     * service creates the channel first sets its importance, since recreating a channel never
     * raises it.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }


    /**
     * Lets clients in the same process get this instance and call getCurrentTime.
     */
    public class LocalBinder extends Binder {

        public ScheduleNotiService getServerInstance() {

            return ScheduleNotiService.this;
        }
    }

    public long getCurrentTime() {
        return pushTime;
    }



}
