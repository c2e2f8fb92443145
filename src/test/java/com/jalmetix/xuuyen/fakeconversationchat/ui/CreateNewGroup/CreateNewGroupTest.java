/*
 * Robolectric tests of CreateNewGroup's member editing and saving, driven only through its views
 * and dialogs. open builds the intent from a Conversation in the form its callers use. addMember
 * goes through the add-member dialog and answers the gallery request with a real PNG. The tests
 * cover the two-member minimum on save, the contents of the one stored row, the refusal of "~" in
 * names, rebinding of a reused member row, and the rewarded-ad dialog that a four-member group
 * without Gold shows.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.CreateNewGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.RewardUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Member;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ListChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.DateTime;
import com.jalmetix.xuuyen.fakeconversationchat.utils.MyJSON;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateNewGroupTest {

    /** The conversation ListChatActivity (new group) or DialogEditConversation (edit) passes. */
    private static CreateNewGroup open(String id, String names, String avatars, String activity) {
        // Names and avatars are "~"-joined lists; empty strings give a group with no members, as
        // the separator test relies on when it asserts memberList is empty.
        Conversation c = new Conversation(id, "", "", true, "You can now message",
                new DateTime(RuntimeEnvironment.getApplication()).getFullTime(), true, "",
                false, false, true, false, "", false, false, 3, names, avatars, "default", 0);
        return Robolectric.buildActivity(CreateNewGroup.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateNewGroup.class)
                        .putExtra("conversation", new Gson().toJson(c)).putExtra("activity", activity))
                .setup().get();
    }

    /** Add a member through dialog_add_mem: pick an avatar from the gallery, type a name, Add. */
    private static void addMember(CreateNewGroup a, String name) throws IOException {
        a.findViewById(R.id.consAddMem).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.lnCamera).performClick();
        // The gallery request is started for a result, so the test takes that exact intent and
        // answers it through receiveResult.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 20 by 20 PNG in the cache directory, so decoding the returned file URI yields an
        // actual bitmap.
        File png = new File(a.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with the file URI as data, which is the answer a gallery app would deliver.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((EditText) dialog.findViewById(R.id.edtName)).setText(name);
        dialog.findViewById(R.id.ln_add).performClick();
        // The dialog closes only when the member was accepted, so this confirms that the add went
        // through.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void groupOfTwoSavesItsMembers() throws IOException {
        CreateNewGroup a = open("", "", "", "ListChat");
        addMember(a, "Anna Lee");
        a.findViewById(R.id.lnSave).performClick();
        // With a single member, the save is refused, the error is shown on errAddMem, and nothing
        // is written to the database.
        assertEquals(a.getString(R.string.PleaseAddTwoFriend), a.errAddMem.getError().toString());
        assertTrue(new SqlManage().getAllValues().isEmpty());

        addMember(a, "Bob Tran");
        a.findViewById(R.id.lnSave).performClick();
        // The second save writes exactly one row.
        List<Conversation> rows = new SqlManage().getAllValues();
        assertEquals(1, rows.size());
        Conversation c = rows.get(0);
        assertTrue(c.isGroup());
        // Here the group name comes out as the last word of each member name joined by ", ": "Anna
        // Lee" and "Bob Tran" give "Lee, Tran".
        assertEquals("Lee, Tran", c.getName());
        assertEquals("Anna Lee~Bob Tran", c.getSchool());
        // Avatar paths are stored "~"-joined in the same order as the names, two paths for two
        // members.
        String[] avatars = c.getWork().split("~");
        assertEquals(2, avatars.length);
        // Each stored avatar path must name a file that exists on disk.
        assertTrue(new File(avatars[0]).exists());
        assertTrue(new File(avatars[1]).exists());
        // Saving also creates an empty message list, "[]", under the new conversation's id.
        assertEquals("[]", MyJSON.getData(a, c.getId()));
        // After a successful save, the screen goes on to ListChatActivity.
        assertEquals(ListChatActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberNameWithTheSeparatorIsRefused() throws IOException {
        CreateNewGroup a = open("", "", "", "ListChat");
        a.findViewById(R.id.consAddMem).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.lnCamera).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(a, "anna"))));
        EditText name = dialog.findViewById(R.id.edtName);
        // Names are stored joined by "~", so a name containing it would split into two members
        // when the group is read back.
        name.setText("Anna~Lee");
        dialog.findViewById(R.id.ln_add).performClick();
        // The refusal adds nothing, keeps the dialog open and puts the error on the name field.
        assertTrue(a.memberList.isEmpty());
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.NameCannotContainTilde), name.getError().toString());
    }

    @Test
    public void aRowReboundToAMemberWithoutAvatarDropsThePreviousAvatar() {
        CreateNewGroup a = open("g1", "Anna~Bob", "/anna.jpg~/bob.jpg", "ListChats");
        // Row 0 is bound to Anna; it exists only because setup() has already laid out the list.
        RecyclerView.ViewHolder row = a.reListMember.findViewHolderForAdapterPosition(0);
        ImageView avatar = ((HolderMember) row).ivAvatar;
        // the picture Glide showed for Anna in this row
        Drawable annas = new ColorDrawable(Color.RED);
        avatar.setImageDrawable(annas);

        // Rebinding the same holder to position 2, a member with an empty avatar path, imitates
        // recycling; the red drawable must be replaced, or Cid would show Anna's picture.
        a.memberList.add(new Member("Cid", ""));
        a.memberAdapter.onBindViewHolder(row, 2);
        assertNotSame(annas, avatar.getDrawable());
    }

    private static File picture(Context context, String name) throws IOException {
        File png = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    @Test
    public void everyMemberOfAStoredGroupShowsAndAnotherWithoutGoldGoesThroughTheRewardedAd() {
        // The rewarded-ad helper is initialized before the screen uses it.
        RewardUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // On this screen a plain ScrollView hands the list a height hint that fits only two rows.
        RuntimeEnvironment.setQualifiers("+h700dp");
        CreateNewGroup a = open("g1", "A~B~C~D", "/a.jpg~/b.jpg~/c.jpg~/d.jpg", "ListChats");
        shadowOf(Looper.getMainLooper()).idle();
        // All four rows must be attached, not only the two that the height hint would fit.
        assertEquals(4, a.reListMember.getChildCount());
        a.findViewById(R.id.consAddMem).performClick();
        AlertDialog ads = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shown is the ad dialog (it has txt_the_max), not the add-member form (which
        // has edtName).
        assertNotNull(ads.findViewById(R.id.txt_the_max));
        assertNull(ads.findViewById(R.id.edtName));

        // Under Robolectric its add button closes the ad dialog, after which the add-member dialog
        // is the one showing.
        ads.findViewById(R.id.ln_add).performClick();
        assertFalse(ads.isShowing());
        AlertDialog addMem = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(addMem.isShowing());
        assertNotNull(addMem.findViewById(R.id.edtName));
    }
}
