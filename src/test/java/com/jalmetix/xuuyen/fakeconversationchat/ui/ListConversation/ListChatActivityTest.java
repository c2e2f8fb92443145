/*
 * Robolectric tests that drive the conversation list screen through its real views and check what
 * it saves and starts. Each test seeds conversations with SqlManage and PrefManager, opens the
 * activity, and idles the main looper so list binding and fragment transactions finish. It then
 * clicks rows, dialogs and sheets and reads results from three places: the database, the next
 * started Intent and the views. The static helpers share one pattern: open, then row or longPress,
 * then saved. A reopened activity is needed after any step that finishes the current one.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.Gson;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.DialogEditConversation;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewFriend.CreateFriendActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup.CreateNewGroup;
import com.jalmetix.xuuyen.fakeconversationchat.ui.CustomCall.CreateCustomCall;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Home.Home;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Notification.PushNotification;
import com.jalmetix.xuuyen.fakeconversationchat.ui.customVideo.CreateCustomVideo;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The tests share no fields, so all state between steps lives in SqlManage, PrefManager and the
 * activity under test.
 */
@RunWith(RobolectricTestRunner.class)
public class ListChatActivityTest {

    /**
     * Builds a one-to-one conversation with an empty avatar and last message "last of <name>", so
     * each row's text can be checked from its name alone; seenType feeds the unread count.
     */
    private static Conversation chat(String id, String name, boolean active, int seenType) {
        return new Conversation(id, name, "", true, "last of " + name,
                new DateTime(RuntimeEnvironment.getApplication()).getFullTime(), active, "", false, false,
                false, false, "", false, false, seenType, "", "", "default", 0);
    }

    /**
     * setup() runs create, start and resume, and idle() then drains queued main-thread work so the
     * RecyclerViews have view holders before any row is looked up.
     */
    private static ListChatActivity open() {
        ListChatActivity a = Robolectric.buildActivity(ListChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * only ask for positions the seeded data has put on screen.
     */
    private static View row(ListChatActivity a, int position) {
        return a.reChats.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Inserts Anna, Ben and Cleo in that order, with Ben inactive and seen type 0 and the other
     * two active with seen type 3.
     */
    private static void seedThree() {
        // Every test but the first-run one sets this key, and the first-run test is the one that
        // expects the showcase tour to appear.
        PrefManager.getInstance().put("FIRST_TIME_LIST_CHATS", 1);
        SqlManage sql = new SqlManage();
        sql.Add(chat("a", "Anna", true, 3));
        sql.Add(chat("b", "Ben", false, 0));
        sql.Add(chat("c", "Cleo", true, 3));
    }

    @Test
    public void listShowsSavedConversationsNewestFirstWithLastMessageActiveStripAndUnreadCount() {
        seedThree();
        ListChatActivity a = open();
        assertEquals(3, a.reChats.getAdapter().getItemCount());
        // The rows come back in reverse of insertion order: Cleo was added last and shows at
        // position 0, and Anna was added first and shows at position 2.
        String[] names = {"Cleo", "Ben", "Anna"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(row(a, i), R.id.tvName));
            assertEquals("last of " + names[i], text(row(a, i), R.id.tvLastMessage));
        }
        // Anna and Cleo were seeded with seen type 3, so the expected count of 2 matches them and
        // leaves out Ben, who has seen type 0.
        assertEquals("2", a.txtCountNumberUnSeen.getText().toString());
        assertEquals(View.VISIBLE, a.carNumUnSeen.getVisibility());
        assertEquals(3, a.reOnlineFriend.getAdapter().getItemCount()); // the "create" tile + Anna + Cleo
    }

    @Test
    public void tapOnARowOrAnActiveFriendOpensTheChatWithItsId() {
        seedThree();
        ListChatActivity a = open();
        // Row 1 is Ben, so the started chat must carry his id "b".
        row(a, 1).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("b", chat.getStringExtra("id"));
        // Opening a chat finishes the list instead of keeping it underneath.
        assertTrue(a.isFinishing());

        // The first instance is finishing, so a fresh one is opened for the active-friends strip.
        a = open();
        a.reOnlineFriend.findViewHolderForAdapterPosition(1).itemView.performClick();
        String id = shadowOf(a).getNextStartedActivity().getStringExtra("id");
        // Position 0 of the strip is the create tile, so position 1 is one of the two active
        // friends; the test does not fix which one.
        assertTrue(id.equals("a") || id.equals("c"));
    }

    /**
     * Long-presses a row and returns the edit sheet's Dialog; the idle lets the
     * DialogEditConversation fragment be committed under the tag "Dialog" before it is looked up.
     */
    private static Dialog longPress(ListChatActivity a, int position) {
        assertTrue(row(a, position).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogEditConversation) a.getSupportFragmentManager().findFragmentByTag("Dialog")).getDialog();
    }

    /**
     * Reloads every conversation from the database on each call and scans for the id, returning
     * null once a row has been deleted.
     */
    private static Conversation saved(String id) {
        for (Conversation c : new SqlManage().getAllValues()) if (c.getId().equals(id)) return c;
        return null;
    }

    @Test
    public void editDialogTogglesAreSavedToTheRowAndDeleteRemovesIt() {
        seedThree();
        ListChatActivity a = open();
        // Each action starts from its own long press on row 0, which stays Cleo throughout.
        longPress(a, 0).findViewById(R.id.ln_mute).performClick();
        longPress(a, 0).findViewById(R.id.ln_block).performClick();
        longPress(a, 0).findViewById(R.id.ln_online_status).performClick();
        longPress(a, 0).findViewById(R.id.ln_mark_read).performClick();
        // Drains pending main-thread work so the database and the views reflect all four actions
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Conversation c = saved("c");
        assertTrue(c.isMute() && c.isBlock());
        assertFalse(c.isActive());
        // Mark-read moved Cleo from seen type 3 to 4, and the unread count below drops from 2 to 1
        // to match.
        assertEquals(4, c.getSeenType());
        assertEquals("1", a.txtCountNumberUnSeen.getText().toString());
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.ivNotify).getVisibility());

        longPress(a, 1).findViewById(R.id.ln_mark_read).performClick();
        // Ben started at seen type 0, and mark-read sets him to 3.
        assertEquals(3, saved("b").getSeenType());

        longPress(a, 1).findViewById(R.id.ln_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateFriendActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("ListChats", edit.getStringExtra("activity"));
        // The conversation travels to the edit screen as Gson JSON, so it is decoded here with the
        // same model class.
        assertEquals("Ben", new Gson().fromJson(edit.getStringExtra("conversation"), Conversation.class).getName());
        // the edit screen opens the list again when it closes, so this one must not stay below it
        assertTrue(a.isFinishing());

        // Row 1 is still Ben, even though the earlier edit tap finished the activity.
        longPress(a, 1).findViewById(R.id.ln_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(saved("b"));
        // One delete leaves two rows, both in the database and in the adapter.
        assertEquals(2, new SqlManage().getAllValues().size());
        assertEquals(2, a.reChats.getAdapter().getItemCount());
    }

    /**
     * Rows display as Xuan, Group, Yen. Deleting Xuan moves Yen into the slot the group had
     * occupied, so its row must reset the group avatar views and the seen marker instead of
     * keeping the group's state.
     */
    @Test
    public void aRowReusedAfterADeleteShowsItsOwnAvatarAndSeenMarker() {
        PrefManager.getInstance().put("FIRST_TIME_LIST_CHATS", 1);
        SqlManage sql = new SqlManage();
        sql.Add(chat("y", "Yen", false, 0));
        // a group without its own avatar, whose member avatars hold one path
        sql.Add(new Conversation("g", "Group", "", true, "hi",
                new DateTime(RuntimeEnvironment.getApplication()).getFullTime(), false, "", false, false,
                true, false, "", false, false, 3, "Anna", "/a.jpg", "default", 0));
        sql.Add(chat("x", "Xuan", false, 0));
        ListChatActivity a = open();
        // The group row, at position 1, shows its group avatar and hides the seen marker.
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.carTopGroup).getVisibility());
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.carSeen).getVisibility());

        longPress(a, 0).findViewById(R.id.ln_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yen now sits at position 1, where the group was before.
        View yen = row(a, 1);
        assertEquals("Yen", text(yen, R.id.tvName));
        assertEquals(View.INVISIBLE, yen.findViewById(R.id.carTopGroup).getVisibility());
        assertEquals(View.INVISIBLE, yen.findViewById(R.id.carBotGroup).getVisibility());
        assertEquals(View.VISIBLE, yen.findViewById(R.id.ivAvatar).getVisibility());
        assertEquals(View.VISIBLE, yen.findViewById(R.id.carSeen).getVisibility());
    }

    /**
     * A recreated activity must not bring back the edit sheet, and it must still list all three
     * conversations.
     */
    @Test
    public void theEditSheetClosesWhenTheListIsRecreated() {
        seedThree();
        ActivityController<ListChatActivity> list = Robolectric.buildActivity(ListChatActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        longPress(list.get(), 0);
        // Recreate tears the activity down and rebuilds it, which is the same path a configuration
        // change takes.
        list.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.get().getSupportFragmentManager().findFragmentByTag("Dialog"));
        assertEquals(3, list.get().reChats.getAdapter().getItemCount());
    }

    /**
     * Clicks a view in the most recently shown dialog and returns the next Intent the activity
     * started, or null if it started none.
     */
    private static Intent clickInLatestDialog(Activity a, int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Each menu entry reopens its dialog first, because the click is made on
     * ShadowDialog.getLatestDialog().
     */
    @Test
    public void peopleDialogAndStorySheetOpenTheirScreens() {
        PrefManager.getInstance().put("FIRST_TIME_LIST_CHATS", 1);
        ListChatActivity a = open();
        a.btnPeople.performClick();
        Intent friend = clickInLatestDialog(a, R.id.ln_new_friend);
        assertEquals(CreateFriendActivity.class.getName(), friend.getComponent().getClassName());
        // The people menu passes "ListChat", while the edit action in the other test passes
        // "ListChats".
        assertEquals("ListChat", friend.getStringExtra("activity"));
        // A new friend starts with seen type 3.
        assertEquals(3, new Gson().fromJson(friend.getStringExtra("conversation"), Conversation.class).getSeenType());
        a.btnPeople.performClick();
        Intent page = clickInLatestDialog(a, R.id.ln_newfamous);
        assertTrue(new Gson().fromJson(page.getStringExtra("conversation"), Conversation.class).isPage());
        a.btnPeople.performClick();
        Intent group = clickInLatestDialog(a, R.id.ln_new_group);
        assertEquals(CreateNewGroup.class.getName(), group.getComponent().getClassName());
        assertTrue(new Gson().fromJson(group.getStringExtra("conversation"), Conversation.class).isGroup());

        // The story sheet's checks run on a freshly opened list.
        a = open();
        a.btnStory.performClick();
        assertEquals(CreateCustomVideo.class.getName(), clickInLatestDialog(a, R.id.ln_fake_video_call).getComponent().getClassName());
        a.btnStory.performClick();
        assertEquals(CreateCustomCall.class.getName(), clickInLatestDialog(a, R.id.ln_fake_audio_call).getComponent().getClassName());
        a.btnStory.performClick();
        assertEquals(PushNotification.class.getName(), clickInLatestDialog(a, R.id.ln_fake_noification).getComponent().getClassName());
        a.btnStory.performClick();
        Intent rate = clickInLatestDialog(a, R.id.ln_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate entry builds a market: URI from the app's own package name.
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
    }

    /**
     * The "DarkMode" preference is shared: 1 turns the list background black, 0 turns it white,
     * and each screen reads it when it opens.
     */
    @Test
    public void settingsDarkModeIsSavedAndReadByHomeAndHomesSwitchByTheList() {
        PrefManager.getInstance().put("FIRST_TIME_LIST_CHATS", 1);
        ListChatActivity a = open();
        a.lnEdit.performClick();
        ((LabeledSwitch) ShadowDialog.getLatestDialog().findViewById(R.id.switch_dark)).performClick();
        // The switch in the list's settings dialog stores 1, and Home then shows its own switch as
        // on.
        assertEquals(1, (int) PrefManager.getInstance().get("DarkMode", Integer.class));
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LabeledSwitch homeSwitch = home.findViewById(R.id.switch_dark);
        assertTrue(homeSwitch.isOn());

        // Turning Home's switch off stores 0, so the next list opened is white; turning it on
        // again gives black.
        homeSwitch.performClick();
        assertEquals(0, (int) PrefManager.getInstance().get("DarkMode", Integer.class));
        a = open();
        assertEquals(Color.WHITE, ((ColorDrawable) a.consParent.getBackground()).getColor());
        homeSwitch.performClick();
        a = open();
        assertEquals(Color.BLACK, ((ColorDrawable) a.consParent.getBackground()).getColor());
    }

    /**
     * Nothing is seeded here, so the first-run tour shows after a one-second wait.
     */
    @Test
    public void firstRunTourAndMyProfilePicturePickedCroppedAndSaved() throws Exception {
        ListChatActivity a = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.showcaseView1.isShowing());

        a.ivProfile.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the profile picture hides the first showcase.
        assertFalse(a.showcaseView1.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ln_up_profile).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // A real 40 by 40 PNG is written to the cache so the picked URI points at a file that can
        // be decoded.
        File picture = new File(a.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the picked image makes the activity start a crop screen for a result, with an
        // output URI in MediaStore.EXTRA_OUTPUT.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        // Once the crop succeeds, the output file's path is saved as OLD_BITMAP_URI.
        assertEquals(output.getPath(), PrefManager.getInstance().get("OLD_BITMAP_URI", String.class));

        // The second showcase step appears one second after the picture is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.showcaseView2.isShowing());
    }
}
