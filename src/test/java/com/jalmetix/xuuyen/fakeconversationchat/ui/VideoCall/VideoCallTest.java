/*
 * Robolectric tests for the VideoCall screen, opened as the chat opens it with a Gson conversation
 * and a "type" of "me" or "friend". Each test seeds conversation v1 with an empty message list,
 * picks a video through the gallery result, then advances the main looper. It then reads the
 * messages saved for v1 and the Intent back to ChatActivity. The timings test ringing, connection,
 * missed calls and leaving the screen mid-ring.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.VideoCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * The application context, used both to build Intents and to read and write v1's messages
     * through MyJSON.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Conversation conversation;

    @Before
    public void setUp() {
        // Every media source reports 2000 ms, so the ringtone and the video have a fixed length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The name has two words, and the missed-call text expects only the last one, "Lee".
        conversation = new Conversation("v1", "Anna Lee", "", true, "hi", "", true, "5", false, false,
                false, false, "", false, false, 0, "", "", "Love", 0);
        new SqlManage().Add(conversation);
        // Starts every test with an empty JSON array of messages for v1.
        MyJSON.saveData(context, "[]", "v1");
    }

    /** Opens the screen as the chat does and picks the friend's video from the gallery. */
    private VideoCall openAndPickVideo(String type) {
        Intent intent = new Intent(context, VideoCall.class);
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("type", type);
        VideoCall call = Robolectric.buildActivity(VideoCall.class, intent).setup().get();
        call.findViewById(R.id.img_add_video).performClick();
        Intent pick = shadowOf(call).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned URI is never opened; the test only needs a successful gallery result so the
        // call can start.
        shadowOf(call).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/7")));
        return call;
    }

    /**
     * Decodes the JSON stored under v1 back into Message objects.
     */
    private List<Message> saved() {
        return new Gson().fromJson(MyJSON.getData(context, "v1"), new TypeToken<ArrayList<Message>>() {
        }.getType());
    }

    @Test
    public void outgoingVideoCallWithPickedVideoLogsVideoCallThenRatingLeadsBackToChat() {
        VideoCall call = openAndPickVideo("me");
        // The outgoing call rings for 2.6 s, then stays connected for 42 s before the end button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        call.findViewById(R.id.ln_end).performClick();

        List<Message> messages = saved();
        // Ending the call saves two messages: the call log entry with send type 17, then an entry
        // with send type 30.
        assertEquals(2, messages.size());
        assertEquals(17, messages.get(0).getSendType());
        assertEquals("The video chat ended", messages.get(0).getContentMassage());
        // The saved time starts with the connected duration, here "42 secs-".
        assertTrue(messages.get(0).getTime().startsWith("42 secs-"));
        assertEquals(30, messages.get(1).getSendType());

        // Submitting the rating dialog returns to the chat for v1.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        Intent chat = shadowOf(call).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("v1", chat.getStringExtra("id"));
    }

    @Test
    public void incomingVideoCallNotAnsweredBeforeTheRingEndsLogsMissedVideoChat() {
        VideoCall call = openAndPickVideo("friend");
        // An incoming call that nobody answers within 2.5 s is logged as missed, and the screen
        // goes back to the chat on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        List<Message> messages = saved();
        assertEquals(14, messages.get(0).getSendType());
        assertEquals("You missed a video chat with Lee.", messages.get(0).getContentMassage());
        assertEquals(30, messages.get(1).getSendType());
        assertEquals("v1", shadowOf(call).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void outgoingVideoCallLeftWhileRingingConnectsAfterTheReturn() {
        Intent intent = new Intent(context, VideoCall.class);
        intent.putExtra("conversation", new Gson().toJson(conversation));
        intent.putExtra("type", "me");
        ActivityController<VideoCall> controller = Robolectric.buildActivity(VideoCall.class, intent).setup();
        VideoCall call = controller.get();
        call.findViewById(R.id.img_add_video).performClick();
        Intent pick = shadowOf(call).getNextStartedActivityForResult().intent;
        shadowOf(call).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/7")));
        // The test leaves the screen after 1 s of ringing and stays away for 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.restart().start().resume();
        // After the return, another 1.6 s of ringing makes 2.6 s in total, the same as the first
        // test, so the time spent away did not count toward the ring.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        call.findViewById(R.id.ln_end).performClick();

        List<Message> messages = saved();
        assertEquals(17, messages.get(0).getSendType());
        // Only the 20 s after connection are logged, so no background time was added to the call's
        // duration.
        assertTrue(messages.get(0).getTime().startsWith("20 secs-"));
    }
}
