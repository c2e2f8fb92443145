/*
 * Stores conversations in one SQLite table, conversations, in fake_chat.db, with a column per
 * Conversation field. Every SqlManage shares one static SQLiteOpenHelper, rebuilt only when
 * App.getContext() returns a different object from the one it was built with. Writes map fields to
 * named columns through values(), while getAllValues reads them back by column position, so
 * COLUMNS, values() and the Conversation constructor call must keep the same order.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalmetix.xuuyen.fakeconversationchat.App;
import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation table, one row per friend, page or group, in the order they were added.
 */
public class SqlManage {
    private static final String TABLE = "conversations";
    private static final String[] COLUMNS = {"id", "name", "avatar", "isFriend", "lastMessage",
            "lastMessageTime", "isActive", "activeTime", "isMute", "isBlock", "isGroup", "isStory",
            "story", "isPage", "isSocial", "seenType", "school", "work", "theme", "emoji"};
    // One open database for the app, shared by every SqlManage.
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    public SqlManage() {
        // Same context object as last time: the open helper is kept instead of making another.
        if (helperContext == App.getContext()) {
            return;
        }
        // The helper made for the previous context is closed before it is replaced.
        if (helper != null) {
            helper.close();
        }
        helperContext = App.getContext();
        // With the version at 1, onCreate runs only when fake_chat.db does not exist yet, so the
        // table is created once.
        helper = new SQLiteOpenHelper(helperContext, "fake_chat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // id is the text primary key and the other columns have no declared type, so
                // SQLite keeps each value as it was bound; a Boolean from ContentValues is stored
                // as 1 or 0.
                StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY");
                for (int i = 1; i < COLUMNS.length; i++) {
                    sql.append(", ").append(COLUMNS[i]);
                }
                db.execSQL(sql.append(")").toString());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens the database, which creates the table on first use.
     */
    public void createTable() {
        helper.getWritableDatabase();
    }

    /**
     * Adds a conversation; one whose id is already stored replaces that row.
     */
    public void Add(Conversation c) {
        // REPLACE deletes the old row and inserts a new one, so a replaced conversation gets a new
        // rowid and moves to the end of getAllValues.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(c), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(Conversation c) {
        // Matches by id; when no row has that id, nothing changes and nothing is added.
        helper.getWritableDatabase().update(TABLE, values(c), "id = ?", new String[]{c.getId()});
    }

    public void Delete(String id) {
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    public void deleteAllValues() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    public List<Conversation> getAllValues() {
        List<Conversation> list = new ArrayList<>();
        // Sorting by rowid gives the order in which rows were inserted.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                // Flags are true only when stored as 1, for example isFriend written from true;
                // seenType and emoji are read as ints.
                list.add(new Conversation(c.getString(0), c.getString(1), c.getString(2), c.getInt(3) == 1,
                        c.getString(4), c.getString(5), c.getInt(6) == 1, c.getString(7), c.getInt(8) == 1,
                        c.getInt(9) == 1, c.getInt(10) == 1, c.getInt(11) == 1, c.getString(12), c.getInt(13) == 1,
                        c.getInt(14) == 1, c.getInt(15), c.getString(16), c.getString(17), c.getString(18), c.getInt(19)));
            }
        }
        return list;
    }

    private ContentValues values(Conversation c) {
        ContentValues v = new ContentValues();
        v.put("id", c.getId());
        v.put("name", c.getName());
        v.put("avatar", c.getAvatar());
        v.put("isFriend", c.isFriend());
        v.put("lastMessage", c.getLastMessage());
        v.put("lastMessageTime", c.getLastMessageTime());
        v.put("isActive", c.isActive());
        v.put("activeTime", c.getActiveTime());
        v.put("isMute", c.isMute());
        v.put("isBlock", c.isBlock());
        v.put("isGroup", c.isGroup());
        v.put("isStory", c.isStory());
        v.put("story", c.getStory());
        v.put("isPage", c.isPage());
        v.put("isSocial", c.isSocial());
        v.put("seenType", c.getSeenType());
        v.put("school", c.getSchool());
        v.put("work", c.getWork());
        v.put("theme", c.getTheme());
        v.put("emoji", c.getEmoji());
        return v;
    }
}
