/*
 * Drives the group video call flow under Robolectric with a fake main-looper clock. Each test
 * stores a three-member group conversation and an empty message list, then opens
 * AddVideoGroupCall. It answers each tile's video picker with a content URI through a faked
 * activity result. The first test starts the call, waits through the countdown, runs
 * GroupVideoCall for twelve seconds and ends it, then checks the launched intents and the two
 * messages written to the group's file. The second test presses back during the countdown and
 * checks that only the chat opens.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.videoGroupCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Message;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupVideoCallTest {

    @Test
    public void groupVideoCallWithAVideoPerMemberCountsDownStartsAndLogsInTheGroup() {
        Context context = RuntimeEnvironment.getApplication();
        // The members and their pictures are tilde-separated lists of three each, which gives the
        // three video tiles picked below and the "/a.png" expected on the first logged message.
        Conversation group = new Conversation("g1", "Friends", "", true, "hi", "", true, "5", false, false,
                true, false, "", false, false, 0, "Anna~Ben~Cara", "/a.png~/b.png~/c.png", "Love", 0);
        // Saves the group row and an empty JSON array as its message file under the id "g1", so
        // the call's log starts from nothing and the end check can expect exactly two messages.
        new SqlManage().Add(group);
        MyJSON.saveData(context, "[]", "g1");
        Intent intent = new Intent(context, AddVideoGroupCall.class);
        intent.putExtra("conversation", new Gson().toJson(group));
        intent.putExtra("type", "me");
        AddVideoGroupCall add = Robolectric.buildActivity(AddVideoGroupCall.class, intent).setup().get();
        RecyclerView tiles = add.findViewById(R.id.re_list_video);
        View callNow = add.findViewById(R.id.car_call_now);

        // Tiles at adapter positions 1 to 3 each get a video; position 0 is not clicked. The check
        // at the top of each round shows the call button stays hidden until all three are chosen.
        for (int i = 1; i <= 3; i++) {
            // Runs posted UI work so the visibility check sees the state after the previous pick.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(callNow.getVisibility() != View.VISIBLE);
            tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ln_add_video).performClick();
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://v/" + i)));
        }
        // Advances the fake clock 300 ms before the button is expected to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, callNow.getVisibility());
        add.findViewById(R.id.ln_call_now).performClick();
        // 3200 ms covers the whole countdown; the second test shows it is still running at 1000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));

        Intent toCall = shadowOf(add).getNextStartedActivity();
        assertEquals(GroupVideoCall.class.getName(), toCall.getComponent().getClassName());
        // The three URIs come back in tile order, joined by "~=~".
        assertEquals("content://v/1~=~content://v/2~=~content://v/3", toCall.getStringExtra("video"));
        GroupVideoCall call = Robolectric.buildActivity(GroupVideoCall.class, toCall).setup().get();
        // With three videos the third frame is shown as soon as the call is set up.
        assertEquals(View.VISIBLE, call.findViewById(R.id.car_fr3).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Twelve seconds of fake time in the call become the "12 secs-" prefix of the logged
        // entry's time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        call.findViewById(R.id.ln_end).performClick();

        List<Message> messages = new Gson().fromJson(MyJSON.getData(context, "g1"), new TypeToken<ArrayList<Message>>() {
        }.getType());
        assertEquals(2, messages.size());
        // The first entry carries the call length and the first member's picture; its send type 17
        // and the second entry's 30 are checked exactly as the code writes them.
        assertEquals(17, messages.get(0).getSendType());
        assertTrue(messages.get(0).getTime().startsWith("12 secs-"));
        assertEquals("/a.png", messages.get(0).getProHai());
        assertEquals(30, messages.get(1).getSendType());
        // Ending the call opens ChatActivity for the same group id.
        Intent chat = shadowOf(call).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g1", chat.getStringExtra("id"));
    }

    @Test
    public void backDuringTheCountdownOpensOnlyTheChat() {
        Context context = RuntimeEnvironment.getApplication();
        Conversation group = new Conversation("g2", "Friends", "", true, "hi", "", true, "5", false, false,
                true, false, "", false, false, 0, "Anna~Ben~Cara", "/a.png~/b.png~/c.png", "Love", 0);
        new SqlManage().Add(group);
        MyJSON.saveData(context, "[]", "g2");
        Intent intent = new Intent(context, AddVideoGroupCall.class);
        intent.putExtra("conversation", new Gson().toJson(group));
        intent.putExtra("type", "me");
        AddVideoGroupCall add = Robolectric.buildActivity(AddVideoGroupCall.class, intent).setup().get();
        RecyclerView tiles = add.findViewById(R.id.re_list_video);
        for (int i = 1; i <= 3; i++) {
            tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ln_add_video).performClick();
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://v/" + i)));
            // Here the looper idles after each pick instead of before it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Drops the activities already started, so the next started activity read after back is
        // the one back opened.
        shadowOf(add).clearNextStartedActivities();
        add.findViewById(R.id.ln_call_now).performClick();
        // At 1000 ms the countdown has not launched the call yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        add.onBackPressed();

        assertEquals(ChatActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // Running the clock another 3000 ms, past the 3200 ms the first test needed, starts no
        // other activity, so back also stops the pending launch of GroupVideoCall.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}
