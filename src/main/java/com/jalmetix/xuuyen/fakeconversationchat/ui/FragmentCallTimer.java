/*
 * Shows a countdown to a scheduled fake call or notification. When it reaches zero, it asks the
 * host through CallInterface to open the call with "friend" as its type, then removes itself. The
 * constructor with arguments supplies the duration, the callback and the service name.
 * setCountDownTime turns the duration into endTime, which onPause and onResume use to stop and
 * restart the timer without losing time. The cancel button sends a "stop" action to the service
 * chosen by that name and tells the host to stop the timer; the back button asks the host to
 * finish.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalmetix.xuuyen.fakeconversationchat.Interface.CallInterface;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleCallService;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleNotiService;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleVideoCallService;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FragmentCallTimer extends Fragment {
    private static final String FRIEND = "friend";
    /**
     * "call" and "noti" pick their own services in setEvent, and any other value picks the video
     * call service.
     */
    String sevice;
    CallInterface callInterface;
    CountDownTimer countDownTimer;
    TextView txtTime, txtNote;
    LinearLayout lnCancel, lnBack;
    /**
     * This is the length in milliseconds of the next countdown; each resume recomputes it from
     * endTime.
     */
    long time;
    /**
     * SystemClock.elapsedRealtime() at which the countdown ends, so that a resume starts it again
     * with the time left.
     */
    long endTime;
    Animation fadeIn;

    public FragmentCallTimer(long time, CallInterface callInterface, String sevice) {
        this.sevice = sevice;
        this.callInterface = callInterface;
        this.time = time;
    }

    public FragmentCallTimer() {
    }

    public static FragmentCallTimer newInstance() {
        return new FragmentCallTimer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause keeps onFinish from opening the call while the screen is hidden;
        // onResume starts it again.
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the countdown again with the time left until its end, which a pause has not moved.
        countDownTimer.cancel();
        // If the end passed while paused, time is zero or negative, and CountDownTimer calls
        // onFinish at once when started.
        time = endTime - SystemClock.elapsedRealtime();
        setCountDownTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_timer, container, false);
        Mapping(view);
        setEvent();
        // A fragment the system recreated through the no-argument constructor has no callback,
        // time or service, so it removes itself instead of counting down.
        if (callInterface == null) {
            remoFragment();
            return view;
        }
        setCountDownTime();
        return view;
    }

    private void setCountDownTime() {
        String[] strTime = new String[1];
        // endTime is fixed before the timer starts, so it marks the end of the countdown now
        // running.
        endTime = SystemClock.elapsedRealtime() + time;
        countDownTimer = new CountDownTimer(time, 1000) {

            // Runs about once a second with the time left, which convertTime formats for the
            // label.
            public void onTick(long millisUntilFinished) {
                strTime[0] = convertTime(millisUntilFinished);
                txtTime.setText("" + strTime[0]);
            }

            public void onFinish() {
                callInterface.toCallActivityFromFragment(FRIEND);
                remoFragment();
            }

        }.start();
    }

    private void remoFragment() {
        try {
            requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Hours are dropped, so 125,000 ms shows 02:05, and 3,725,000 ms also shows 02:05.
     */
    private String convertTime(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long second = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, second);

    }


    private void setEvent() {
        lnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sevice.equals("call")) {
                    Intent stop = new Intent(getContext(), ScheduleCallService.class);
                    stop.setAction("stop");
                    ContextCompat.startForegroundService(requireContext(), stop);
                } else if (sevice.equals("noti")) {
                    Intent stop = new Intent(getContext(), ScheduleNotiService.class);
                    stop.setAction("stop");
                    ContextCompat.startForegroundService(requireContext(), stop);
                } else {
                    Intent stop = new Intent(getContext(), ScheduleVideoCallService.class);
                    stop.setAction("stop");
                    ContextCompat.startForegroundService(requireContext(), stop);
                }

                // The local countdown stops as well, so onFinish cannot open the call after the
                // schedule was cancelled.
                countDownTimer.cancel();
                callInterface.stopTimer();
            }
        });
        lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callInterface.finish();
            }
        });
    }

    private void Mapping(View view) {
        txtTime = view.findViewById(R.id.tvTime);
        lnCancel = view.findViewById(R.id.ln_cancel);
        lnBack = view.findViewById(R.id.lnBack);
        txtNote = view.findViewById(R.id.txt_note);
        fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        // The note fades in 800 ms after the view is built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                txtNote.setVisibility(View.VISIBLE);
                txtNote.startAnimation(fadeIn);
            }
        }, 800);
    }
}
