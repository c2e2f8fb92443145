/*
 * Robolectric test that Home's four tiles and its drawer items each start the expected screen.
 * opens clicks a view and returns the class name of the next started activity, removing that
 * intent from the queue so each check sees only its own click.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall.CreateCustomCall;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ListChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Notification.PushNotification;
import com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo.CreateCustomVideo;
import com.jalmetix.xuuyen.fakeconversationchat.ui.gold.FakeChatGold;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static String opens(Home home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsAndDrawerOpenTheirScreens() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(ListChatActivity.class.getName(), opens(home, R.id.rlFakeChat));
        assertEquals(CreateCustomCall.class.getName(), opens(home, R.id.rlFakeCall));
        assertEquals(CreateCustomVideo.class.getName(), opens(home, R.id.rlFakeVideo));
        assertEquals(PushNotification.class.getName(), opens(home, R.id.rlFakeNoti));

        home.findViewById(R.id.img_open_navigation).performClick();
        // One second lets the drawer's open animation run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.drawerLayout.computeScroll(); // the frame Robolectric does not draw ends the slide
        // Runs whatever was posted once the slide ended, so that isDrawerOpen reports the final
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(FakeChatGold.class.getName(), opens(home, R.id.ln_gold));
        home.findViewById(R.id.ln_rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        // Rate opens a market URI carrying the app's own package name.
        assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());
        home.findViewById(R.id.ln_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        // Share goes through a chooser, and the wrapped text intent must contain the app's store
        // link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + home.getPackageName()));
    }
}
