/*
 * Robolectric tests for ChatActivity, plus static helpers that ChatSettingsAndMediaTest reuses.
 * saveChat stores conversation c1 with SqlManage and writes its messages as JSON with MyJSON. open
 * starts the chat for id c1 and drains the main looper so the list is bound. saved and row read
 * back what the activity wrote. type fills the input, taps the like button and picks an item in
 * the dialog it opens: 0 sends as me, 1 receives as the friend. Rows are looked up by adapter
 * position, and position 0 holds the newest message.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Message;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter.HolderFriend;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter.MessageAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter.MessageAdapterCusTheme;
import com.jalmetix.xuuyen.fakeconversationchat.ui.videoGroupCall.AddVideoGroupCall;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * A fixed timestamp makes every message carry the same time on each run.
     */
    static final String TIME = "Mon, Mar 4, 2024 at 09:05 PM";

    static Message message(String by, int type, String content, String theme) {
        // Only the sender, send type, content and theme vary; every other field is the same for
        // each message.
        return new Message(1, content, by, type, TIME, "Anna Lee", false, 100, theme, "", "", "", 12, false);
    }

    /** Saves a conversation "c1" (a group of Ben and Cara when group) with its messages, newest first. */
    static void saveChat(String theme, boolean group, Message... messages) {
        // Group members and their avatar paths are "~"-separated in the same order, so member 0 is
        // Ben with /b.png and member 1 is Cara with /c.png.
        new SqlManage().Add(new Conversation("c1", "Anna Lee", "", true, "", "", true, "", false, false, group, false, "",
                false, false, 3, group ? "Ben~Cara" : "", group ? "/b.png~/c.png" : "", theme, 0));
        // The varargs order is the stored order, so the first message passed is the newest.
        MyJSON.saveData(RuntimeEnvironment.getApplication(), new Gson().toJson(Arrays.asList(messages)), "c1");
    }

    static ChatActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(context, ChatActivity.class).putExtra("id", "c1")).setup().get();
        // Draining posted work lets the RecyclerView bind its rows before tests look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    static List<Message> saved() {
        return new Gson().fromJson(MyJSON.getData(RuntimeEnvironment.getApplication(), "c1"), new TypeToken<ArrayList<Message>>() {
        }.getType());
    }

    static Conversation row() {
        // Each test stores just one conversation, so index 0 is c1.
        return new SqlManage().getAllValues().get(0);
    }

    static void type(ChatActivity chat, String text, int sendOrReceive) {
        chat.edtEnterMessage.setText(text);
        // With text in the box, the like button asks whether to send or receive; clickOnItem
        // answers 0 for me or 1 for the friend.
        chat.lnLike.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sendOrReceive);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(ChatActivity chat, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers must ask for a bound row.
        return chat.reMessages.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void savedMessagesShowUnderTheHeader() {
        // Five rows of mixed send types, newest first, with the friend's "hello" at position 0.
        saveChat("default", false, message("friend", 4, "hello", ""), message("friend", 61, "", "2"),
                message("me", 31, "", "0"), message("me", 9, "", ""), message("me", 30, "", ""));
        ChatActivity chat = open();

        assertEquals("Anna Lee", chat.tvFullName.getText().toString());
        assertTrue(chat.reMessages.getAdapter() instanceof MessageAdapter);
        // All five stored messages reach the adapter, none dropped or merged.
        assertEquals(5, chat.reMessages.getAdapter().getItemCount());
        assertEquals("hello", ((TextView) row(chat, 0).findViewById(R.id.tvContent)).getText().toString());
        assertTrue(chat.reMessages.findViewHolderForAdapterPosition(0) instanceof HolderFriend);
        assertEquals(View.GONE, chat.carFooterBlock.getVisibility());
    }

    @Test
    public void aLongChatLaysOutEveryMessageAndOpensOnTheNewestAboveTheInputBar() {
        Message[] messages = new Message[30];
        for (int i = 0; i < messages.length; i++) messages[i] = message("friend", 4, "m" + i, "");
        saveChat("default", false, messages);
        ChatActivity chat = open();
        // A child count of 30 means each message was laid out, not only those on screen.
        assertEquals(30, chat.reMessages.getChildCount());
        int[] newest = new int[2], footer = new int[2];
        row(chat, 0).getLocationOnScreen(newest);
        chat.carFooter.getLocationOnScreen(footer);
        // The newest row ends at or above the top of the input bar and starts on screen, so the
        // chat opens on the newest message.
        assertTrue(newest[1] + row(chat, 0).getHeight() <= footer[1]);
        assertTrue(newest[1] >= 0);
    }

    @Test
    public void textsSentAsMeAndAsTheFriendAreSavedAndTheRowFollows() {
        saveChat("default", false);
        ChatActivity chat = open();

        type(chat, "hi", 0);
        // Sending as me sets the list row's last message to "You: " plus the text, and its seen
        // type to 0.
        assertEquals("You: hi", row().getLastMessage());
        assertEquals(0, row().getSeenType());

        // Two friend texts in a row form a run, and their types mark their place in it, as the
        // comment below spells out.
        type(chat, "yo", 1);
        type(chat, "ok", 1);
        List<Message> saved = saved();
        // Newest first: the friend's run (top 5, bottom 7) under my alone row and the time row.
        assertEquals(Arrays.asList(7, 5, 0, 30), Arrays.asList(saved.get(0).getSendType(), saved.get(1).getSendType(),
                saved.get(2).getSendType(), saved.get(3).getSendType()));
        assertEquals("friend", saved.get(0).getSentBy());
        assertEquals("me", saved.get(2).getSentBy());
        assertTrue(chat.reMessages.findViewHolderForAdapterPosition(0) instanceof HolderFriend);
        // A friend's text shows in the list row with no prefix, and the seen type becomes 4.
        assertEquals("ok", row().getLastMessage());
        assertEquals(4, row().getSeenType());
    }

    @Test
    public void inAGroupTheFriendSideIsTheChosenMember() {
        saveChat("default", true);
        ChatActivity chat = open();

        // In a group, receiving first opens a member picker and saves nothing yet.
        type(chat, "hey", 1);
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView members = pick.findViewById(R.id.re_sent_by);
        // Position 1 is Cara, the second "~" entry, so her name and avatar go on the message.
        members.findViewHolderForAdapterPosition(1).itemView.performClick();

        Message sent = saved().get(0);
        assertEquals(44, sent.getSendType());
        assertEquals("Cara", sent.getFriendName());
        assertEquals("/c.png", sent.getProHai());
        // Picking a member also closes the picker.
        assertFalse(pick.isShowing());
    }

    @Test
    public void aLongPressReactsAndUnsends() {
        saveChat("default", false, message("friend", 4, "hello", ""));
        ChatActivity chat = open();

        // A long press on the text opens the edit dialog, with reactions in its custom view and
        // actions as list items.
        row(chat, 0).findViewById(R.id.tvContent).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // The reaction list is the first child of the dialog's custom area.
        RecyclerView reacts = (RecyclerView) ((ViewGroup) edit.findViewById(android.R.id.custom)).getChildAt(0);
        // Choosing reaction position 1 sets react to true and stores reactName 1.
        reacts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(saved().get(0).isReact());
        assertEquals(1, saved().get(0).getReactName());

        // The redraw after the reaction is drained so row 0 is bound afresh before the second long
        // press.
        shadowOf(Looper.getMainLooper()).idle();
        row(chat, 0).findViewById(R.id.tvContent).performLongClick();
        // Item 0 unsends: the message becomes type 10 and the list row reads "Lee unsent a
        // message".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(10, saved().get(0).getSendType());
        assertEquals("Lee unsent a message", row().getLastMessage());
    }

    @Test
    public void aCustomThemeUsesTheCustomAdapterAndNamesItsColour() {
        // The theme "Love" selects MessageAdapterCusTheme and is recorded in PrefManager under
        // ThemeColor, while "default" uses MessageAdapter.
        saveChat("Love", true, message("friend", 44, "hello", ""), message("me", 40, "hi", ""));
        ChatActivity chat = open();

        assertTrue(chat.reMessages.getAdapter() instanceof MessageAdapterCusTheme);
        assertEquals("Love", PrefManager.getInstance().get("ThemeColor", String.class));
        assertEquals("hello", ((TextView) row(chat, 0).findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void aVoiceClipStopsWhenAnotherPlaysOrItsRowIsRedrawn() {
        saveChat("Love", false, message("me", 60, "", "1"), message("friend", 61, "", "2"));
        ChatActivity chat = open();
        row(chat, 0).findViewById(R.id.img_play).performClick();
        // Starting the second clip stops the first.
        row(chat, 1).findViewById(R.id.img_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Row 0, stopped before the 3 s ran, shows its full length of 0:12 instead of a running
        // position.
        assertEquals("0:12", ((TextView) row(chat, 0).findViewById(R.id.tvTime)).getText().toString());

        // A sent message redraws the rows; the playing clip stops and shows its full length.
        type(chat, "hi", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // New rows go in at position 0, so size() - 1 is the oldest row, the friend's clip that
        // was playing.
        assertEquals("0:12", ((TextView) row(chat, chat.messageList.size() - 1).findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void aMissedVideoCallInAGroupCallsTheGroupBack() {
        saveChat("Love", true, message("friend", 14, "Missed video call", ""));
        ChatActivity chat = open();
        // In a group, call back on a missed video call (type 14) starts AddVideoGroupCall instead
        // of a one-to-one call.
        row(chat, 0).findViewById(R.id.ln_call_back).performClick();
        assertEquals(AddVideoGroupCall.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
