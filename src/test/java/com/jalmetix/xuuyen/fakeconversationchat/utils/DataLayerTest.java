/*
 * Checks the storage helpers against Robolectric's app context. It covers SqlManage conversation
 * rows through add, update, delete and a repeated id, and MyJSON message files that are created
 * once and read back. It also covers preference reads through PrefManager and PrefManagerKotlin,
 * which the last test shows share one store.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Builds a conversation with every constructor argument filled in, so the JSON comparison
     * below covers each field's trip through the table; only the id and name vary.
     */
    private static Conversation friend(String id, String name) {
        return new Conversation(id, name, "/a.png", true, "hi", "1700000000000", true, "5", true, false,
                false, true, "/s.png", true, false, 3, "school", "work", "Sky", 4);
    }

    @Test
    public void conversationRowKeepsEveryFieldThroughAddUpdateAndDelete() {
        SqlManage sql = new SqlManage();
        sql.createTable();
        Conversation c = friend("c1", "Anna");
        sql.Add(c);
        sql.Add(friend("c2", "Ben"));

        List<Conversation> all = sql.getAllValues();
        assertEquals(2, all.size());
        // Comparing Gson output compares every field at once; get(0) is also the first row added.
        assertEquals(new Gson().toJson(c), new Gson().toJson(all.get(0)));

        c.setLastMessage("bye");
        c.setBlock(true);
        c.setSeenType(2);
        // update writes back the row with the same id, which the next read shows with all three
        // changes.
        sql.update(c);
        Conversation read = sql.getAllValues().get(0);
        assertEquals("bye", read.getLastMessage());
        assertTrue(read.isBlock());
        assertEquals(2, read.getSeenType());

        // Delete takes just the id; the other row stays.
        sql.Delete("c1");
        all = sql.getAllValues();
        assertEquals(1, all.size());
        assertEquals("Ben", all.get(0).getName());
    }

    @Test
    public void addingAnExistingIdReplacesTheRow() {
        // No createTable call here, so Add must work on its own.
        SqlManage sql = new SqlManage();
        sql.Add(friend("c1", "Anna"));
        // A second Add with id "c1" leaves one row holding the newer name.
        sql.Add(friend("c1", "Anna K."));
        List<Conversation> all = sql.getAllValues();
        assertEquals(1, all.size());
        assertEquals("Anna K.", all.get(0).getName());
    }

    @Test
    public void createFileKeepsTheMessagesOfAnExistingChat() {
        Context context = RuntimeEnvironment.getApplication();
        // A file never written reads as "[]".
        assertEquals("[]", MyJSON.getData(context, "chat"));
        MyJSON.createFile(context, "[]", "chat");
        MyJSON.saveData(context, "[{\"contentMassage\":\"hello\"}]", "chat");
        // A second createFile leaves the saved message in place instead of resetting it to "[]".
        MyJSON.createFile(context, "[]", "chat");
        assertEquals("[{\"contentMassage\":\"hello\"}]", MyJSON.getData(context, "chat"));
    }

    @Test
    public void unsetPreferencesReadAsZeroOrEmptyAndKotlinReadsTheSameFile() {
        PrefManager pref = PrefManager.getInstance();
        // Keys never set read as 0, "" and false for Integer, String and Boolean.
        assertEquals(0, (int) pref.get("FakeGold", Integer.class));
        assertEquals("", pref.get("OLD_BITMAP_URI", String.class));
        assertFalse(pref.get("never", Boolean.class));

        Context context = RuntimeEnvironment.getApplication();
        // PrefManagerKotlin returns its default while the key is unset, then reads values written
        // through PrefManager, with "Sky" winning over the default "Love".
        assertEquals(0, (int) new PrefManagerKotlin(context).getValue("DarkMode", 0));
        pref.put("DarkMode", 1);
        pref.put("ThemeColor", "Sky");
        assertEquals(1, (int) new PrefManagerKotlin(context).getValue("DarkMode", 0));
        assertEquals("Sky", new PrefManagerKotlin(context).getValue("ThemeColor", "Love"));
    }
}
