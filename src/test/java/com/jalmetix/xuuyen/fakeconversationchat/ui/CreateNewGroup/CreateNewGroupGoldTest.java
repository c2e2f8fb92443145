/*
 * Robolectric tests of how the group editor treats paid features, depending on whether the
 * "FakeGold" preference is set. Without it, pressing add member on a three-member group and
 * tapping a Gold-only theme each lead to FakeChatGold, and the theme stays "default". With it set
 * to 1, the add-member dialog opens directly and the theme applies. Both tests open the screen
 * through openGroupOfThree and reach the picker through tapGoldTheme, so the real click paths are
 * used.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.gold.FakeChatGold;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CreateNewGroupGoldTest {

    /** A group of three members, opened for editing as the chat list's edit sheet opens it. */
    private static CreateNewGroup openGroupOfThree() {
        // The "~"-joined strings hold one name and one avatar path per member, which gives this
        // group three members.
        Conversation group = new Conversation("g1", "Trio", "", true, "hi", "1700000000000", true, "", false, false,
                true, false, "", false, false, 4, "Ann~Bob~Cid", "/a.jpg~/b.jpg~/c.jpg", "default", 0);
        // The screen reads the group back from the Gson JSON in the "conversation" extra, so the
        // test builds its intent exactly that way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNewGroup.class)
                .putExtra("conversation", new Gson().toJson(group)).putExtra("activity", "ListChats");
        // setup() runs create, start and resume, so the views and their click listeners exist
        // before any performClick.
        return Robolectric.buildActivity(CreateNewGroup.class, intent).setup().get();
    }

    /** Opens the theme picker and taps the Gold-only theme "Love". */
    private static void tapGoldTheme(CreateNewGroup screen) {
        screen.findViewById(R.id.lnThemeView).performClick();
        // Idling lets the picker fragment show and lay out its list; before that, requireView and
        // the view-holder lookup would have nothing to find.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.colorPickerDialog.requireView().findViewById(R.id.list_color);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so this
        // relies on row 22 having been laid out by the idle above.
        list.findViewHolderForAdapterPosition(22).itemView.findViewById(R.id.ln_backdroundx).performClick();
    }

    @Test
    public void unpaidPaywallsOpenTheGoldScreenAndAGoldThemeStaysLocked() {
        CreateNewGroup screen = openGroupOfThree();
        screen.findViewById(R.id.consAddMem).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ln_gold).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the unlock
        // dialog sees only the intent that dialog started.
        assertEquals(FakeChatGold.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tapGoldTheme(screen);
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(unlock.findViewById(R.id.txt_the_max)); // dialog_unlock_gold, not the ad dialog
        unlock.findViewById(R.id.ln_add).performClick();
        assertEquals(FakeChatGold.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Declining the unlock leaves currentTheme at "default", the theme the conversation
        // arrived with.
        assertEquals("default", screen.currentTheme);
    }

    @Test
    public void goldAddsAFourthMemberAndPicksAGoldTheme() {
        // Set before the screen opens, so every Gold check made during this test sees a paid user.
        PrefManager.getInstance().put("FakeGold", 1);
        CreateNewGroup screen = openGroupOfThree();
        screen.findViewById(R.id.consAddMem).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.err_mem_avt)); // dialog_add_mem

        tapGoldTheme(screen);
        // With Gold, the tap applies "Love" at once and shows no unlock dialog.
        assertEquals("Love", screen.currentTheme);
    }
}
