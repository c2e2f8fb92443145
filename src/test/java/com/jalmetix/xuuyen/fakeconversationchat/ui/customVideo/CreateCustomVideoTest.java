/*
 * Robolectric tests for the custom fake video call: the setup screen reached from Home, the
 * CustomVideoCall screen it opens, and ScheduleVideoCallService. They check several things: the
 * picked video is copied into app storage, the call screen keeps its state across leaving and
 * returning, and a second schedule followed by a stop leaves nothing to ring. The media shadow's
 * reported duration sets how long clips and ringtones last.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleVideoCallService;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall.CreateCustomCallTest;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Home.Home;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CreateCustomVideoTest {

    @Test
    public void videoCallNowWithAPickedVideoOpensCustomVideoCall() throws Exception {
        // Every media source reports 60 s, long enough that no clip finishes during the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Starting a call uses up one from this allowance, so it goes from 5 to 4.
        PrefManager.getInstance().put("maxVideo", 5);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.rlFakeVideo).performClick();
        CreateCustomVideo screen = Robolectric.buildActivity(CreateCustomVideo.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Reuses the form filler from the custom call tests to enter the caller name.
        CreateCustomCallTest.fillIn(screen, "Cleo");
        screen.findViewById(R.id.ln_camera_video).performClick();
        // A three-byte file stands in for the recorded clip, so the size of the copy can be
        // checked exactly.
        File video = new File(screen.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        screen.findViewById(R.id.ln_call_now).performClick();

        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomVideoCall.class.getName(), call.getComponent().getClassName());
        String copy = call.getStringExtra("videoPath");
        // The call gets a copy under files/Video rather than the picked file, and the copy is
        // three bytes long like its source.
        assertTrue(copy.startsWith(new File(screen.getFilesDir(), "Video").getPath()));
        assertEquals(3, new File(copy).length());
        assertEquals(4, (int) PrefManager.getInstance().get("maxVideo", Integer.class));
        ActivityController<CustomVideoCall> controller = Robolectric.buildActivity(CustomVideoCall.class, call).setup();

        // Back from another app, the friend's video plays on.
        VideoView friend = controller.get().findViewById(R.id.vi_friend_call);
        friend.pause();
        // The test pauses the friend's video by hand, then runs a full leave-and-return cycle; the
        // return must start it again.
        controller.pause().stop().restart().start().resume();
        assertEquals(ShadowVideoView.START, shadowOf(friend).getCurrentVideoState());
    }

    @Test
    public void outgoingCustomVideoCallLeftWhileRingingConnectsAfterTheReturn() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomVideoCall.class);
        intent.putExtra("name", "Cleo");
        intent.putExtra("type", "me");
        intent.putExtra("from", "add");
        ActivityController<CustomVideoCall> controller = Robolectric.buildActivity(CustomVideoCall.class, intent).setup();
        // The outgoing call leaves after 1 s of ringing and returns after 5 s away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.restart().start().resume();
        // Within 2.1 s of the return the call has connected and the video card is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.car_video).getVisibility());
    }

    /** A second scheduled video call replaces the first, so once stopped neither countdown rings. */
    @Test
    public void aRescheduledVideoCallThatIsStoppedNeverRings() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The first schedule asks for a ring 10 s from now.
        Intent first = new Intent(app, ScheduleVideoCallService.class).setAction("start")
                .putExtra("inputExtra", "10000").putExtra("name", "Anna").putExtra("pathAvt", "/avt.jpg");
        ServiceController<ScheduleVideoCallService> service =
                Robolectric.buildService(ScheduleVideoCallService.class, first).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // At 5 s a copy of the same Intent with a different name starts the service again.
        service.withIntent(new Intent(first).putExtra("name", "Ben")).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At 6 s a stop action arrives, before either deadline, which fall at 10 s and 15 s, and
        // the service is then destroyed.
        service.withIntent(new Intent(app, ScheduleVideoCallService.class).setAction("stop")).startCommand(0, 3);
        service.destroy();

        // By 21 s both deadlines have passed, and no notification was ever posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
