/*
 * Runs a foreground countdown to a scheduled incoming-call alert. onStartCommand reads the delay
 * in milliseconds, the caller name and the avatar path from the intent and hands off to
 * startForegroundSV. That method posts a countdown notification and starts a CountDownTimer that
 * rewrites it every second. When the timer ends, the call sound plays and the notification is
 * swapped, under the same id, for a high-priority full-screen one that opens the call screen. A
 * "stop" action or onDestroy cancels the timer, and onDestroy also frees the sound; clients bound
 * in the same process reach the instance through LocalBinder to read remaining time, name and
 * avatar path.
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall.CreateCustomCall;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall.CustomCall;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ScheduleCallService extends Service {
    private static final String CHANNEL_ID = "xuynChannel";
    private static final int NOTIF_ID = 1;
    MediaPlayer callingSound;

   CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick; it is 0 until the first tick, and onFinish leaves the
     * last tick's value in place.
     */
    long pushTime =0;
    IBinder mBinder = new LocalBinder();
    Context context;
    long time;
    String avtPath, name;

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
        if (callingSound != null) {
            callingSound.release();
        }
        callingSound = MediaPlayer.create(ScheduleCallService.this, R.raw.call);

        // A one-element array lets the anonymous timer update the text, since captured locals must
        // be effectively final.
        final String[] textTime = {convertTime(time)};
        String notiText=getResources().getString(R.string.TheCallWillStartIn)+" ";
        // Going foreground here posts the first countdown text; each later update reuses NOTIF_ID
        // and so replaces this notification in place.
        startForeground(NOTIF_ID, getMyActivityNotification(notiText+ textTime[0]));
        // Counts down from time in one-second steps; for example, time 90000 shows 01:30 in the
        // first notification and counts down toward 00:00 as ticks arrive.
        countDownTimer = new CountDownTimer(time, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onTick(long millisUntilFinished) {
                textTime[0] = convertTime(millisUntilFinished);
                updateNotification(notiText+ textTime[0]);
                pushTime = millisUntilFinished;
            }


            public void onFinish() {
                Log.d("hhh", "playsound");
                callingSound.start();
                // The countdown notification is replaced by the full-screen call notification
                // under the same id.
                updateNotification2(getResources().getString(R.string.CallingFromMessenger));
            }

        }.start();
    }

    /**
     * Formats as mm:ss with minutes and seconds both taken modulo 60, so hours are dropped: 125000
     * ms gives 02:05, and 3725000 ms (1 h 2 min 5 s) also gives 02:05.
     */
    private String convertTime(long millisec) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisec) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisec) % 60);
    }

    @Override
    public void onDestroy() {

        Log.d("hhh", "ServiceStop");
        if (callingSound != null) {
            callingSound.stop();
            callingSound.release();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("hhh", "ServicComant");

        // Every start intent needs an action; "stop" ends the schedule, and any other action
        // starts a new one, replacing a running countdown.
        if (intent.getAction().equals("stop")) {
            if (countDownTimer != null) {
                countDownTimer.cancel();

            }
            stopForeground(true);
            stopSelf();
        } else {
            context = this;
            String input = intent.getStringExtra("inputExtra");
            name = intent.getStringExtra("name");
            avtPath = intent.getStringExtra("pathAvt");
            // inputExtra holds the delay in milliseconds as decimal text; a missing or non-numeric
            // value makes parseLong throw NumberFormatException.
            time = Long.parseLong(input);
            startForegroundSV();
        }
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service, so a pending countdown is lost.
        return START_NOT_STICKY;
    }

    /**
     * Builds the countdown notification: silent after the first alert, not swipeable, minimal
     * priority, and opening CreateCustomCall when tapped.
     */
    private Notification getMyActivityNotification(String input) {
        // The PendingIntent to launch our activity if the user selects
        // this notification
        createNotificationChannel();
        Intent intent = new Intent(this, CreateCustomCall.class);


        PendingIntent pendingIntent;
        // From API 31 a PendingIntent has to declare its mutability, so FLAG_MUTABLE is given
        // there.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(ScheduleCallService.this, 0, intent,
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(ScheduleCallService.this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }


            return new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(name)
                    .setContentText((input))
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.iconnotiblack)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .build();

    }

    /**
     * Builds the ring notification whose tap, full-screen intent and action buttons open
     * CustomCall with the caller name, avatar path, type and origin extras.
     */
    private Notification getMyActivityNotification2(String input) {
        // The PendingIntent to launch our activity if the user selects
        // this notification
        createNotificationChannel();
        Intent intent = new Intent(this, CustomCall.class);
        intent.putExtra("name",name);
        intent.putExtra("pathAvt",avtPath);
        intent.putExtra("type","friend");
        intent.putExtra("from","service");


        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so
            // the launched screen gets the current name and avatar path.
            pendingIntent = PendingIntent.getActivity(ScheduleCallService.this, 0, intent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(ScheduleCallService.this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Action actionDecline = new NotificationCompat.Action(R.drawable.ripple_decline, getResources().getString(R.string.Deline), pendingIntent);
        NotificationCompat.Action actionAnswer = new NotificationCompat.Action(R.drawable.ripple_decline, getResources().getString(R.string.Answer), pendingIntent);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(name)
                .setContentText((input))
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
     * Called before each build so the channel exists on API 26 and up; recreating an existing
     * channel does not raise its importance.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_HIGH
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }


    /**
     * Returned from onBind and usable only by clients in the same process, which call
     * getServerInstance to reach this service directly.
     */
    public class LocalBinder extends Binder {

        public ScheduleCallService getServerInstance() {

            return ScheduleCallService.this;
        }
    }

    public long getCurrentTime() {
        return pushTime;
    }
    public String getNamee(){
        return name;
    }
    public String getPathAvt(){
        return avtPath;
    }
}
