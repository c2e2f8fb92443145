/*
 * Robolectric tests for ScheduleCallService. Each test starts the service with a "start" intent
 * that carries a countdown, a caller name and an avatar path. It then moves the main looper's
 * virtual clock and checks notification 1 and the activity its full-screen intent opens. The first
 * test runs two calls in turn, building and destroying the service for each one. The second
 * reschedules a call, then stops it, and expects no notification at all.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScheduleCallServiceTest {

    /** The incoming-call notification of a second scheduled call carries that call's caller. */
    @Test
    public void eachScheduledCallRingsWithItsOwnCaller() throws Exception {
        // ShadowMediaPlayer fails on a source it has no media info for, so every source is given a
        // 60 s length before the service creates its player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (String name : new String[]{"Anna", "Ben"}) {
            // The countdown is "10000"; the looper is moved 11 s below, and only then is the call
            // expected to ring.
            Intent start = new Intent(app, ScheduleCallService.class).setAction("start")
                    .putExtra("inputExtra", "10000").putExtra("name", name).putExtra("pathAvt", "/avt.jpg");
            ServiceController<ScheduleCallService> service =
                    Robolectric.buildService(ScheduleCallService.class, start).create().startCommand(0, 1);
            // The 11 s of virtual time outlast the countdown, so notification 1 is posted by the
            // time it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            // Sending the full-screen PendingIntent records the activity it starts, and
            // getNextStartedActivity then returns that intent with its extras.
            shadowOf(nm).getNotification(1).fullScreenIntent.send();
            assertEquals(name, shadowOf(app).getNextStartedActivity().getStringExtra("name"));
            // The service is destroyed before the next caller, so Ben's notification cannot be
            // Anna's left over.
            service.destroy();
        }
    }

    /** A second schedule replaces the first, so once stopped neither countdown rings. */
    @Test
    public void aRescheduledCallThatIsStoppedNeverRings() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Intent first = new Intent(app, ScheduleCallService.class).setAction("start")
                .putExtra("inputExtra", "10000").putExtra("name", "Anna").putExtra("pathAvt", "/avt.jpg");
        ServiceController<ScheduleCallService> service =
                Robolectric.buildService(ScheduleCallService.class, first).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // This is a copy of the first intent with a new name, sent with about 5 s left on Anna's
        // countdown, so the schedule is replaced while it is still running.
        service.withIntent(new Intent(first).putExtra("name", "Ben")).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The stop action comes 1 s after the reschedule, well before either countdown would end.
        service.withIntent(new Intent(app, ScheduleCallService.class).setAction("stop")).startCommand(0, 3);
        service.destroy();

        // After 15 s, virtual time is past both deadlines (10 s after each start), so any
        // countdown still alive would have posted a notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
