/*
 * Robolectric tests of the custom call flow, starting from CreateCustomCall as Home opens it. They
 * cover its input checks, the "maxCall" quota kept in PrefManager, the "FakeGold" bypass,
 * scheduling through ScheduleCallService and its notification, and the FragmentCallTimer countdown
 * across pause and recreation. One more test checks that CustomCall keeps ringing after the user
 * leaves and comes back. Before each test, setUp gives every media source a 60-second duration and
 * sets a quota of five calls, and fillIn supplies a name and an avatar the way a user would.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleCallService;
import com.jalmetix.xuuyen.fakeconversationchat.ui.FragmentCallTimer;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Home.Home;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CreateCustomCallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each media source reports a 60000 ms duration and no preparation delay, so calls that
        // play audio can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Starting from a quota of five lets the first test see exactly one call spent, leaving
        // four.
        PrefManager.getInstance().put("maxCall", 5);
    }

    /** Opens the screen as Home does (its audio tile, then the interstitial closes). */
    private CreateCustomCall openFromHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The intent is taken from Home's own tile click, so the screen receives the same extras
        // it gets in the app.
        home.findViewById(R.id.rlFakeCall).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateCustomCall.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateCustomCall.class, intent).setup().get();
    }

    /** Types the name and picks an avatar through the screen's own gallery request. */
    public static void fillIn(Activity activity, String name) throws Exception {
        ((EditText) activity.findViewById(R.id.edtName)).setText(name);
        activity.findViewById(R.id.lnCamera).performClick();
        // The gallery request is read from the started-activity queue and then answered through
        // receiveResult.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File png = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void callNowOpensCustomCallWithTheNameAndSpendsOneCall() throws Exception {
        CreateCustomCall screen = openFromHome();
        fillIn(screen, "Anna");
        screen.findViewById(R.id.ln_call_now).performClick();

        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomCall.class.getName(), call.getComponent().getClassName());
        // A call placed without Gold lowers the quota from 5 to 4.
        assertEquals(4, (int) PrefManager.getInstance().get("maxCall", Integer.class));
        // Building CustomCall from the exact intent checks that the typed name reaches the call
        // screen.
        CustomCall customCall = Robolectric.buildActivity(CustomCall.class, call).setup().get();
        assertEquals("Anna", ((TextView) customCall.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void scheduledCallRunsTheServiceThenPostsTheIncomingCallThatOpensCustomCall() throws Exception {
        CreateCustomCall screen = openFromHome();
        fillIn(screen, "Ben");
        ((Spinner) screen.findViewById(R.id.spinner_time)).setSelection(1); // 10 s
        screen.findViewById(R.id.ln_call_now).performClick();

        // A scheduled call starts a service instead of an activity, so the intent is read from the
        // application's shadow.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScheduleCallService.class.getName(), start.getComponent().getClassName());
        // startCommand with start id 1; the notification it posts is then read back under id 1.
        Robolectric.buildService(ScheduleCallService.class, start).create().startCommand(0, 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // While waiting, the notification's title is the caller's name, "Ben".
        assertEquals("Ben", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        // Eleven seconds passes the 10 s delay chosen in the spinner, with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        while (shadowOf(app).getNextStartedActivity() != null) ; // the screen's own timer opened one too

        // After the delay, notification 1 has become the incoming-call notification, with a
        // full-screen intent and two actions.
        Notification incoming = shadowOf(nm).getNotification(1);
        assertNotNull(incoming.fullScreenIntent);
        assertEquals(2, incoming.actions.length);
        // Sending the second action opens CustomCall and passes the name in the "name" extra.
        incoming.actions[1].actionIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomCall.class.getName(), opened.getComponent().getClassName());
        assertEquals("Ben", opened.getStringExtra("name"));
    }

    @Test
    public void noCallsLeftShowsTheAdDialogAndStartsNoCall() throws Exception {
        // With no calls left and no Gold, placing a call must be blocked.
        PrefManager.getInstance().put("maxCall", 0);
        CreateCustomCall screen = openFromHome();
        fillIn(screen, "Anna");
        screen.findViewById(R.id.ln_call_now).performClick();

        // An ad dialog appears, and neither an activity nor the schedule service is started.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void goldCallsWithoutSpendingTheQuota() throws Exception {
        PrefManager.getInstance().put("maxCall", 0);
        PrefManager.getInstance().put("FakeGold", 1);
        CreateCustomCall screen = openFromHome();
        fillIn(screen, "Anna");
        screen.findViewById(R.id.ln_call_now).performClick();

        assertEquals(CustomCall.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // With Gold the call still opens, and the quota stays at 0 rather than going negative.
        assertEquals(0, (int) PrefManager.getInstance().get("maxCall", Integer.class));
    }

    @Test
    public void anEmptyNameIsRefused() {
        CreateCustomCall screen = openFromHome();
        // No name is typed, so the press is refused and the error is shown on the name field.
        screen.findViewById(R.id.ln_call_now).performClick();

        EditText name = screen.findViewById(R.id.edtName);
        assertEquals(screen.getString(R.string.PleaseEnterYourFriendName), name.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void outgoingCustomCallLeftWhileRingingConnectsAfterTheReturn() {
        // A 2000 ms ring replaces the 60-second default for this test only.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent intent = new Intent(app, CustomCall.class);
        intent.putExtra("name", "Anna");
        intent.putExtra("type", "me");
        intent.putExtra("from", "add");
        ActivityController<CustomCall> controller = Robolectric.buildActivity(CustomCall.class, intent).setup();
        // The screen leaves 1000 ms into the ring and stays away for 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.restart().start().resume();
        // 1000 ms before leaving plus 1600 ms after returning makes 2600 ms, past the 2000 ms
        // ring, so the counter becomes visible only if ringing resumes after the return and then
        // runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.time_count).getVisibility());
    }

    @Test
    public void aTooLargeSecondPictureLeavesNoAvatarWhoseFileIsGone() throws Exception {
        CreateCustomCall screen = openFromHome();
        fillIn(screen, "Anna");
        screen.findViewById(R.id.lnCamera).performClick();
        File big = new File(screen.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(big)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The decoder is told the picture is 4891 px wide, and this oversized second pick must
        // leave no avatar behind.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(big), 4891, 1); // decoded 4891 px wide
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(big)));
        screen.findViewById(R.id.ln_call_now).performClick();

        // No call starts, and the avatar error is shown instead of an avatar whose file is gone.
        assertNull(shadowOf(screen).getNextStartedActivity());
        TextView error = screen.findViewById(R.id.txt_err_avt);
        assertEquals(screen.getString(R.string.PleaseAddYourFriendAvatar), error.getError().toString());
    }

    /** The countdown fragment itself, paused and resumed in place, opens the call at its time. */
    @Test
    public void aPausedCountdownStillOpensTheCallOnTime() {
        ActivityController<CreateCustomCall> controller = Robolectric.buildActivity(CreateCustomCall.class).setup();
        CreateCustomCall screen = controller.get();
        screen.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new FragmentCallTimer(10000, screen, "call")).commitNow();
        // 3 s running, 3 s paused and 5 s resumed add up to 11 s, past the 10 s mark, so the call
        // has to open even though the countdown spent time paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent call = shadowOf(screen).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(CustomCall.class.getName(), call.getComponent().getClassName());
    }

    /** A countdown fragment that the system recreates without its callback and time removes itself. */
    @Test
    public void aRecreatedCountdownRemovesItself() {
        ActivityController<CreateCustomCall> controller = Robolectric.buildActivity(CreateCustomCall.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new FragmentCallTimer(10000, controller.get(), "call"), "timer").commitNow();
        // Recreation destroys the fragment and restores it without the time and callback it was
        // constructed with.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // The restored fragment is gone, and no call was started.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("timer"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
