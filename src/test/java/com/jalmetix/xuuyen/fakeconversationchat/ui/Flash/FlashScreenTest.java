/*
 * Robolectric tests of FlashScreen's routing and its first-run setup. launch runs the splash to
 * resume, checks that nothing starts at once, then advances the main looper 1.5 s and returns the
 * screen it opened. The tests check what the first and later launches open, the quotas and files
 * set up on first run, and when stored chats survive a relaunch.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Home.Home;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ListChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlashScreenTest {

    private Intent launch(ActivityController<FlashScreen> flash) {
        flash.setup();
        // Nothing starts before the splash delay has passed.
        assertNull(shadowOf(flash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(flash.get()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchSetsUpAndOpensTheChatListAndLaterLaunchesOpenHome() {
        ActivityController<FlashScreen> first = Robolectric.buildActivity(FlashScreen.class);
        Intent next = launch(first);
        assertEquals(ListChatActivity.class.getName(), next.getComponent().getClassName());
        File dir = first.get().getFilesDir();
        // Two of the image files written on first run must be in the files directory.
        assertTrue(new File(dir, "e_1.png").exists() && new File(dir, "h_10.png").exists());
        // First run sets a quota of 5 calls and 10 notifications, and stores no chats.
        assertEquals(5, (int) PrefManager.getInstance().get("maxCall", Integer.class));
        assertEquals(10, (int) PrefManager.getInstance().get("maxNoti", Integer.class));
        assertEquals(0, new SqlManage().getAllValues().size());
        // The splash finishes itself after handing over.
        assertTrue(first.get().isFinishing());
        // The first splash is taken through its whole lifecycle before the second launch.
        first.pause().stop().destroy();

        next = launch(Robolectric.buildActivity(FlashScreen.class));
        // A launch after the first goes to Home instead of the chat list.
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSameDayLaunchKeepsTheQuotasAndANewDeviceLanguageWipesTheChats() {
        launch(Robolectric.buildActivity(FlashScreen.class));
        // Both changes are made after the first launch and must survive a relaunch on the same
        // day.
        PrefManager.getInstance().put("maxCall", 2);
        new SqlManage().Add(new Conversation("a", "Anna", "", true, "hi", "", true, "", false, false,
                false, false, "", false, false, 3, "", "", "default", 0));
        launch(Robolectric.buildActivity(FlashScreen.class));
        assertEquals(2, (int) PrefManager.getInstance().get("maxCall", Integer.class));
        assertEquals(1, new SqlManage().getAllValues().size());

        // A stored language other than the device's makes the next launch delete all chats.
        PrefManager.getInstance().put("language", "vi");
        launch(Robolectric.buildActivity(FlashScreen.class));
        assertEquals(0, new SqlManage().getAllValues().size());
    }
}
