/*
 * Robolectric tests for the chat's settings, stickers, picked images, auto-reply and rotation,
 * built on ChatActivityTest's helpers for conversation c1. Screens open as fragments: some fill
 * R.id.fragment_container and others are added under tags such as "dialog" and "sticker", which
 * shown looks up. png writes a small real image file, so paths the chat stores point at something
 * it can decode and copy.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat;

import static com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivityTest.open;
import static com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivityTest.saveChat;
import static com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivityTest.saved;
import static com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetix.xuuyen.fakeconversationchat.Models.Message;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.DialogColorPicker;
import com.jalmetix.xuuyen.fakeconversationchat.Widgets.DialogEmojiPicker;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.adapter.MessageAdapter;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.autoReply.FragmentAutoReply;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.viewImage.FragmentViewImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatSettingsAndMediaTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(ChatActivity chat, String tag) {
        // Pending fragment transactions are committed first; a null tag returns what fills the
        // container, any other tag is looked up by name.
        idle();
        return tag == null ? chat.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                : chat.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String png(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x6 ARGB bitmap compressed as PNG; any size that decodes would do.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void settingsKeepAFreeThemeAndTheReceiveSwitchHidesTheChoice() {
        saveChat("Love", false);
        ChatActivity chat = open();
        chat.lnInfo.performClick();
        Fragment setting = shown(chat, null);

        // ln_themme opens the colour picker as the fragment tagged "dialog".
        setting.getView().findViewById(R.id.ln_themme).performClick();
        RecyclerView colors = shown(chat, "dialog").getView().findViewById(R.id.list_color);
        // Picking colour 1 stores "lollipop" as the theme and switches to MessageAdapter, unlike
        // the custom adapter "Love" used.
        colors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ln_backdroundx).performClick();
        assertEquals("lollipop", ChatActivityTest.row().getTheme());
        assertTrue(chat.reMessages.getAdapter() instanceof MessageAdapter);

        // Flipping switch_dark in settings makes the like button send at once as me (type 0), with
        // no send-or-receive dialog.
        setting.getView().findViewById(R.id.switch_dark).performClick();
        // Back closes the settings fragment before the message is typed.
        chat.onBackPressed();
        idle();
        chat.edtEnterMessage.setText("hi");
        chat.lnLike.performClick();
        assertEquals(0, saved().get(0).getSendType());
    }

    @Test
    public void aStickerAndAPickedImageAreSentAsImageRows() throws IOException {
        saveChat("default", true);
        ChatActivity chat = open();
        // The sticker file is written before the picker opens, and the sent row keeps this exact
        // path.
        String sticker = png(chat.getFilesDir(), "e_1.png");
        chat.lnSticker.performClick();
        RecyclerView stickers = shown(chat, "sticker").getView().findViewById(R.id.re_stick);
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_stick).performClick();
        // Tapping a sticker opens a preview in the container, and ln_send sends it as me.
        shown(chat, null).getView().findViewById(R.id.ln_send).performClick();
        Message sent = saved().get(0);
        // A sticker goes out as type 53 with its path in the theme field and proNam set.
        assertEquals(53, sent.getSendType());
        assertEquals(sticker, sent.getTheme());
        assertTrue(sent.isProNam());

        // A picture from the gallery, received in the group as the member picked.
        chat.lnImage.performClick();
        // The recorded pick intent is needed so the result is delivered against the request it
        // came from.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // A file URI to a real PNG stands as the gallery's answer.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png(chat.getCacheDir(), "p.png")))));
        // ln_receive sends the image as received; in this group that first opens the member
        // picker.
        shown(chat, null).getView().findViewById(R.id.ln_receive).performClick();
        idle();
        RecyclerView members = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.re_sent_by);
        // Position 0 is Ben, the first "~" member.
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        sent = saved().get(0);
        assertEquals(54, sent.getSendType());
        assertEquals("Ben", sent.getFriendName());
        assertTrue(new File(sent.getTheme()).exists());
        // The image is copied into the app dir named "Image" plus the conversation id, and the row
        // keeps the copy's path, not the picked one.
        assertEquals(chat.getDir("Imagec1", 0), new File(sent.getTheme()).getParentFile());
        idle();
        // After sending, the preview leaves the container empty.
        assertEquals(null, shown(chat, null));
    }

    @Test
    public void anAutoReplyScriptAnswersASentMessage() {
        saveChat("default", false);
        ChatActivity chat = open();
        chat.lnMoreApp.performClick();
        // Item 0 of the more-apps list opens the auto-reply screen in the container.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Fragment auto = shown(chat, null);
        ((EditText) auto.getView().findViewById(R.id.edtEnterMessage)).setText("hey you");
        auto.getView().findViewById(R.id.ln_add).performClick();
        // After a reply is added, switch_dark is flipped, and from then on the script answers sent
        // messages.
        auto.getView().findViewById(R.id.switch_dark).performClick();
        auto.getView().findViewById(R.id.lnBack).performClick();
        idle();

        type(chat, "hi", 0);
        // Just after sending, the newest in-memory row is type 65, and the reply is not yet saved.
        assertEquals(65, chat.messageList.get(0).getSendType());
        // After 2 s the reply is saved as a friend text (type 4) above the sent message, which
        // stays type 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Message reply = saved().get(0);
        assertEquals("hey you", reply.getContentMassage());
        assertEquals(4, reply.getSendType());
        assertEquals(0, saved().get(1).getSendType());
    }

    @Test
    public void aRotationWithTheSheetsAutoReplyAndViewerOpenKeepsTheChat() throws IOException {
        saveChat("default", false, ChatActivityTest.message("me", 0, "hello", ""));
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("id", "c1")).setup();
        ChatActivity chat = controller.get();
        chat.lnSticker.performClick();
        // The colour and emoji pickers are shown directly with their tags, so every sheet is open
        // when the activity is rebuilt.
        new DialogColorPicker(chat, chat, "default").show(chat.getSupportFragmentManager(), "dialog");
        new DialogEmojiPicker(chat, chat, 0).show(chat.getSupportFragmentManager(), "dialogEm");
        chat.lnMoreApp.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // The image viewer is opened last, on top of the auto-reply screen in the container.
        chat.viewImage(png(chat.getFilesDir(), "p.png"));
        idle();

        // recreate tears down and rebuilds the activity as a configuration change does, and the
        // fragment manager restores its state.
        chat = controller.recreate().get();
        idle();
        assertEquals("hello", ((TextView) ChatActivityTest.row(chat, 0).findViewById(R.id.tvContent)).getText().toString());
        // None of the three sheets comes back after the rebuild.
        assertEquals(null, chat.getSupportFragmentManager().findFragmentByTag("sticker"));
        assertEquals(null, chat.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals(null, chat.getSupportFragmentManager().findFragmentByTag("dialogEm"));
        // The viewer is restored in the container, and the chat list is bound again from storage.
        assertTrue(shown(chat, null) instanceof FragmentViewImage);
        // The auto-reply screen, opened before the viewer, is not among the restored fragments.
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) assertFalse(fragment instanceof FragmentAutoReply);
    }
}
