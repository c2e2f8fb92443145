/*
 * Robolectric tests that check the scheduled fake notification, from Home through PushNotification
 * to ScheduleNotiService. They also check that starting the service a second time replaces the
 * earlier countdown rather than adding another. Time is advanced on the paused main looper, so
 * each assertion is tied to an exact number of simulated seconds.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleNotiService;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Home.Home;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void scheduledNotificationRunsItsServiceThenEnds() {
        // Every media source reports a duration of 2000 ms, so the sound played when the
        // notification fires lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Each push uses up one from this allowance, so it goes from 10 to 9.
        PrefManager.getInstance().put("maxNoti", 10);
        Application app = RuntimeEnvironment.getApplication();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.rlFakeNoti).performClick();
        PushNotification screen = Robolectric.buildActivity(PushNotification.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((Spinner) screen.findViewById(R.id.spinner_time)).setSelection(1); // 10 s
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ln_push).performClick();

        // The push screen starts the service itself, and the test builds the service from the
        // Intent it recorded.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScheduleNotiService.class.getName(), start.getComponent().getClassName());
        assertEquals("onceonly", start.getStringExtra("type"));
        assertEquals(9, (int) PrefManager.getInstance().get("maxNoti", Integer.class));
        ServiceController<ScheduleNotiService> service =
                Robolectric.buildService(ScheduleNotiService.class, start).create().startCommand(0, 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // A notification with id 3 is posted as soon as the service starts.
        assertNotNull(shadowOf(nm).getNotification(3));
        // After 13 s, the 10 s delay and the 2 s sound are both over, and the service has stopped
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** A second schedule replaces the first: the sound comes at the new time, not the old one. */
    @Test
    public void aRescheduledNotificationSoundsAtTheNewTime() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ScheduleNotiService.class).setAction("start")
                .putExtra("inputExtra", "10000").putExtra("type", "onceonly");
        ServiceController<ScheduleNotiService> service =
                Robolectric.buildService(ScheduleNotiService.class, start).create().startCommand(0, 1);
        // The second start comes 5 s into the first 10 s countdown, so the new deadline falls at
        // 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        service.withIntent(start).startCommand(0, 2);

        // At 13 s the old deadline of 10 s plus 2 s of sound has passed, yet the service is still
        // running, so the old countdown was dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        // At 18 s the new deadline of 15 s plus 2 s of sound, 17 s, has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
