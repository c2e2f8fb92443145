/*
 * Robolectric tests for the Call screen. Each test opens it with a conversation serialised by Gson
 * and a type: "me" for an outgoing call, "friend" for an incoming one. It then moves the virtual
 * clock and presses end or decline. Afterwards it reads the message list that MyJSON keeps under
 * the conversation id, and checks the row in SqlManage and the activity started next. setUp stores
 * conversation c1, empties its messages and makes every ring tone 2 s long, so ringing ends at a
 * known time.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Message;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Conversation conversation;

    @Before
    public void setUp() {
        // Both ring tones play for 2 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The name is "Anna Lee"; the logged texts below use only "Lee".
        conversation = new Conversation("c1", "Anna Lee", "", true, "hi", "", true, "5", false, false,
                false, false, "", false, false, 0, "", "", "Love", 0);
        new SqlManage().Add(conversation);
        // The messages start as an empty JSON list, so every count below is what the call itself
        // added.
        MyJSON.saveData(context, "[]", "c1");
    }

    private Call open(String type) {
        Intent intent = new Intent(context, Call.class);
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("type", type);
        // setup() runs create through resume, so the call is already ringing when it is returned.
        return Robolectric.buildActivity(Call.class, intent).setup().get();
    }

    private List<Message> saved() {
        // The stored list is newest first: index 0 is the call row and index 1 the time row
        // written before it.
        return new Gson().fromJson(MyJSON.getData(context, "c1"), new TypeToken<ArrayList<Message>>() {
        }.getType());
    }

    @Test
    public void outgoingCallRingsBackThenCountsAndEndLogsTimeRowAndCallWithDuration() {
        Call call = open("me");
        // The 2.5 s outlast the 2 s ring-back, so the call has connected and its timer is running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // 65 s of talk, which is logged below as "1 min 5 secs".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        call.findViewById(R.id.ln_end).performClick();

        List<Message> messages = saved();
        // Ending the call adds two rows, a time row (type 30) and the call row (type 15).
        assertEquals(2, messages.size());
        assertEquals(15, messages.get(0).getSendType());
        assertEquals("You called Lee.", messages.get(0).getContentMassage());
        // The time field begins with the talk length, then a hyphen and more text.
        assertTrue(messages.get(0).getTime().startsWith("1 min 5 secs-"));
        assertEquals(30, messages.get(1).getSendType());
        assertEquals("You called Lee.", new SqlManage().getAllValues().get(0).getLastMessage());
        Intent chat = shadowOf(call).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c1", chat.getStringExtra("id"));
        // Only one activity is started, the chat for c1, and then the call finishes.
        assertNull(shadowOf(call).getNextStartedActivity());
        assertTrue(call.isFinishing());
    }

    @Test
    public void declinedIncomingCallLogsMissedCallAndUnansweredOneClosesWithoutLog() {
        Call call = open("friend");
        // Declining writes a missed-call row (type 12) over a time row and opens the chat.
        call.findViewById(R.id.ln_dec).performClick();
        List<Message> messages = saved();
        assertEquals(2, messages.size());
        assertEquals(12, messages.get(0).getSendType());
        assertEquals("You missed a call from Lee.", messages.get(0).getContentMassage());
        assertEquals(30, messages.get(1).getSendType());
        assertEquals("c1", shadowOf(call).getNextStartedActivity().getStringExtra("id"));

        // The list is reset so the unanswered call's effect can be checked against "[]".
        MyJSON.saveData(context, "[]", "c1");
        Call unanswered = open("friend");
        // An incoming call left alone ends once its 2 s tone has played; it starts no chat and
        // writes no message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(unanswered.isFinishing());
        assertNull(shadowOf(unanswered).getNextStartedActivity());
        assertEquals("[]", MyJSON.getData(context, "c1"));
    }

    @Test
    public void outgoingCallLeftWhileRingingConnectsAfterTheReturnAndLogsTheTalkTime() {
        Intent intent = new Intent(context, Call.class);
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("type", "me");
        ActivityController<Call> controller = Robolectric.buildActivity(Call.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The screen is left 1 s into the 2 s ring-back.
        controller.pause().stop();
        // The 5 s spent away are not part of the talk time checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.restart().start().resume();
        // Back on screen, 1.5 s is enough for the ring-back to finish and the call to connect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Exactly these 10 s are logged, so the time row reads "10 secs".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.get().findViewById(R.id.ln_end).performClick();

        List<Message> messages = saved();
        assertEquals(15, messages.get(0).getSendType());
        assertTrue(messages.get(0).getTime().startsWith("10 secs-"));
    }
}
