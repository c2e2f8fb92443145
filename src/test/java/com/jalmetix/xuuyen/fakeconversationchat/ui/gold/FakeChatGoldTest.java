/*
 * Robolectric test that opens the gold purchase screen from Home's drawer and checks it in a test
 * environment that has no Play Store. The billing client never becomes ready, so the continue card
 * stays visible and the FakeGold preference stays 0.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Home.Home;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FakeChatGoldTest {

    @Test
    public void goldScreenFromHomesDrawerCannotConnectAndStaysUnpaid() {
        // Home is the entry point, and its ln_gold view starts the gold screen.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.ln_gold).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FakeChatGold.class.getName(), intent.getComponent().getClassName());

        // The gold screen is built from the exact Intent that Home started, so any extras Home
        // adds are kept.
        FakeChatGold gold = Robolectric.buildActivity(FakeChatGold.class, intent).setup().get();
        // Draining the looper gives any billing callbacks that were posted a chance to run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // no Play Store here: the billing client never connects, so no purchase can be reported
        assertFalse(gold.billingClient.isReady());
        // The continue card is still on screen, ready for a purchase that cannot go through.
        assertEquals(View.VISIBLE, gold.findViewById(R.id.car_continue).getVisibility());
        // FakeGold stays 0, so nothing counts as paid.
        assertEquals(0, (int) PrefManager.getInstance().get("FakeGold", Integer.class));
    }
}
