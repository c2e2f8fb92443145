/*
 * Robolectric tests for CreateFriendActivity, the form that creates or edits a friend or page
 * conversation. newContact builds the intent sent for a new contact: a conversation with an empty
 * id as Gson JSON, plus activity "ListChat", so saving returns to ListChatActivity. An edit passes
 * a stored conversation with activity "Chats" and returns to ChatActivity with its id. Saving
 * writes the row with SqlManage and, for a new contact, an empty message list with MyJSON. The
 * first test leaves FIRST_TIME_CREATE_NEW unset so the first-run tour appears; the last two set it
 * to 1.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewFriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.Gson;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ListChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateFriendActivityTest {

    /** The conversation ListChatActivity passes for a new friend (isPage false) or page (true). */
    private static Intent newContact(boolean isPage, String lastMessage) {
        // The id is empty here and saving gives the contact a non-empty one, as the first test
        // checks.
        Conversation c = new Conversation("", "", "", true, lastMessage,
                new DateTime(RuntimeEnvironment.getApplication()).getFullTime(), true, "",
                false, false, false, false, "", isPage, false, 3, "", "", "default", 0);
        // "ListChat" makes the activity go to the conversation list after saving, not to a chat.
        return new Intent(RuntimeEnvironment.getApplication(), CreateFriendActivity.class)
                .putExtra("conversation", new Gson().toJson(c)).putExtra("activity", "ListChat");
    }

    private static void type(CreateFriendActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void savedFriendAppearsInTheListAndItsChatOpens() {
        // first run: the ShowcaseView tour comes up, and saving skips the interstitial
        CreateFriendActivity a = Robolectric.buildActivity(CreateFriendActivity.class,
                newContact(false, "You are friends")).setup().get();
        // One second of virtual time lets the tour's posted show run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.showcaseViewName.isShowing());

        type(a, R.id.edtName, "Anna Lee");
        type(a, R.id.edtSchool, "Hanoi University");
        type(a, R.id.edtWork, "Jalmetix");
        // One click on swActive leaves active false once saved.
        a.findViewById(R.id.swActive).performClick();
        type(a, R.id.edtOnline, "5m");
        // One click on swMute saves the contact as muted, with block left off.
        a.findViewById(R.id.swMute).performClick();
        a.findViewById(R.id.lnSave).performClick();

        List<Conversation> rows = new SqlManage().getAllValues();
        assertEquals(1, rows.size());
        Conversation c = rows.get(0);
        // The empty id passed in has been replaced by a generated one.
        assertFalse(c.getId().isEmpty());
        assertEquals("Anna Lee", c.getName());
        assertEquals("Hanoi University", c.getSchool());
        assertEquals("Jalmetix", c.getWork());
        assertFalse(c.isActive());
        assertEquals("5m", c.getActiveTime());
        assertTrue(c.isMute());
        assertFalse(c.isBlock());
        assertTrue(c.isFriend());
        // A new contact starts with an empty JSON message list stored under its id.
        assertEquals("[]", MyJSON.getData(a, c.getId()));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ListChatActivity.class.getName(), next.getComponent().getClassName());
        // After saving, the form finishes, so back does not return to it.
        assertTrue(a.isFinishing());

        // The list is built from the intent the form started, and it reads the row just saved.
        ListChatActivity list = Robolectric.buildActivity(ListChatActivity.class, next).setup().get();
        RecyclerView reChats = list.findViewById(R.id.reChats);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna Lee", ((TextView) reChats.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // Tapping the row opens ChatActivity with the saved id.
        reChats.getChildAt(0).findViewById(R.id.consParent).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(c.getId(), chat.getStringExtra("id"));
    }

    @Test
    public void emptyNameIsRefusedWithItsMessageThenAVerifiedPageSaves() {
        CreateFriendActivity a = Robolectric.buildActivity(CreateFriendActivity.class,
                newContact(true, "You can now message")).setup().get();
        // Saving with no name sets an error on the name field and stores nothing, and nothing is
        // started.
        a.findViewById(R.id.lnSave).performClick();

        EditText name = a.findViewById(R.id.edtName);
        // For a page, the error is the famous-people prompt.
        assertEquals(a.getString(R.string.PleaseEnterFamousPeople), name.getError().toString());
        assertTrue(new SqlManage().getAllValues().isEmpty());
        assertNull(shadowOf(a).getNextStartedActivity());

        name.setText("Famous One");
        // One click on swFriend saves the page as not a friend; isSocial is true for it.
        a.findViewById(R.id.swFriend).performClick();
        a.findViewById(R.id.lnSave).performClick();
        Conversation c = new SqlManage().getAllValues().get(0);
        assertTrue(c.isPage());
        assertTrue(c.isSocial());
        assertFalse(c.isFriend());
    }

    @Test
    public void editingKeepsBlockAndMuteAsSetAndTheMessages() {
        // A non-zero value marks the tour as seen, so no showcase covers the form.
        PrefManager.getInstance().put("FIRST_TIME_CREATE_NEW", 1);
        // Stored muted and not blocked, which the switches must show when the form opens.
        Conversation old = new Conversation("c1", "Ben", "", true, "hi",
                new DateTime(RuntimeEnvironment.getApplication()).getFullTime(), true, "",
                true, false, false, false, "", false, false, 4, "school", "work", "default", 0);
        new SqlManage().Add(old);
        // The raw message JSON must come through the edit byte for byte.
        String messages = "[{\"message\":\"hello\",\"sendType\":0}]";
        MyJSON.saveData(RuntimeEnvironment.getApplication(), messages, "c1");

        // as the chat's profile edit opens it: back to the chat after saving
        CreateFriendActivity a = Robolectric.buildActivity(CreateFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateFriendActivity.class)
                        .putExtra("conversation", new Gson().toJson(old)).putExtra("activity", "Chats"))
                .setup().get();
        assertTrue(((LabeledSwitch) a.findViewById(R.id.swMute)).isOn());
        // The switches are set from the passed conversation, not from their defaults.
        assertFalse(((LabeledSwitch) a.findViewById(R.id.swBlock)).isOn());
        a.findViewById(R.id.lnSave).performClick();

        List<Conversation> rows = new SqlManage().getAllValues();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isMute());
        assertFalse(rows.get(0).isBlock());
        // Editing keeps the last message instead of resetting it.
        assertEquals("hi", rows.get(0).getLastMessage());
        assertEquals(messages, MyJSON.getData(a, "c1"));
        // From "Chats", saving goes back to ChatActivity with the same id.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("id"));
    }

    @Test
    public void anExistingStoryShowsItsPanel() {
        PrefManager.getInstance().put("FIRST_TIME_CREATE_NEW", 1);
        // A conversation with a story set and an image path, passed for editing.
        Conversation old = new Conversation("c2", "Cleo", "", true, "hi",
                new DateTime(RuntimeEnvironment.getApplication()).getFullTime(), true, "",
                false, false, false, true, "/story.jpg", false, false, 3, "", "", "default", 0);
        CreateFriendActivity a = Robolectric.buildActivity(CreateFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateFriendActivity.class)
                        .putExtra("conversation", new Gson().toJson(old)).putExtra("activity", "Chats"))
                .setup().get();
        assertTrue(((LabeledSwitch) a.findViewById(R.id.swStory)).isOn());
        // When the story switch is on, the story panel is shown as soon as the form opens.
        assertEquals(View.VISIBLE, a.findViewById(R.id.consPopStory).getVisibility());
    }
}
