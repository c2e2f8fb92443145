/*
 * Saves and reads Conversation records in one SQLite table named Conversation, in a database named
 * myDatabase. insertData copies each Conversation getter into a column keyed by the helper's
 * constants. getData returns a cursor over every row, and Delete removes rows from whatever table
 * the caller names. The nested helper creates the table when the database is first opened; on a
 * version change it drops the table and creates it again, losing its rows.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.jalmetix.xuuyen.fakeconversationchat.Models.Conversation;

public class myDbAdapter {
    myDbHelper myhelper;
    public myDbAdapter(Context context) {
        // Nothing is opened here; the database is created or opened on the first
        // getWritableDatabase call.
        myhelper = new myDbHelper(context);
    }



    public long insertData(Conversation conversation) {
        // The ContentValues keys are the column constants, and they must match the names written
        // into CREATE_TABLE, since that statement is a literal and not built from them.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.ID, conversation.getId());
        contentValues.put(myDbHelper.AVATAR, conversation.getAvatar());
        // Boolean getters are stored as 1 or 0 in the INTEGER columns.
        contentValues.put(myDbHelper.IsFriend, conversation.isFriend());
        contentValues.put(myDbHelper.LastMessage, conversation.getLastMessage());
        contentValues.put(myDbHelper.LastmessageTime, conversation.getLastMessageTime());
        contentValues.put(myDbHelper.IsActive, conversation.isActive());
        contentValues.put(myDbHelper.ActiveTime, conversation.getActiveTime());
        contentValues.put(myDbHelper.IsMute, conversation.isMute());
        contentValues.put(myDbHelper.IsBlock, conversation.isBlock());
        contentValues.put(myDbHelper.IsGroup, conversation.isGroup());
        contentValues.put(myDbHelper.IsStory, conversation.isStory());
        contentValues.put(myDbHelper.StoryImage, conversation.getStory());
        contentValues.put(myDbHelper.IsPage, conversation.isPage());
        contentValues.put(myDbHelper.IsSocial, conversation.isSocial());
        contentValues.put(myDbHelper.SeenType, conversation.getSeenType());
        contentValues.put(myDbHelper.Education, conversation.getSchool());
        contentValues.put(myDbHelper.Work, conversation.getWork());
        contentValues.put(myDbHelper.Theme, conversation.getTheme());
        contentValues.put(myDbHelper.Emoji, conversation.getEmoji());


        // Returns the new row id, or -1 if the insert fails, for example when a Conversation with
        // the same Id already exists, since Id is the primary key.
        return db.insert(myDbHelper.TABLE_NAME,null,contentValues);
    }

    public Cursor getData() {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String sql = "SELECT * FROM `Conversation`";
        // The caller owns the returned cursor and must close it; columns come back in CREATE_TABLE
        // order.
        return db.rawQuery(sql,null);
    }


    public void Delete(String name, String whereClause, String[] whereArgs ){
        SQLiteDatabase sqLiteDatabase = myhelper.getWritableDatabase();
        // name is used as the table name. A null whereClause deletes every row, and each ? in
        // whereClause is filled from whereArgs in order.
        sqLiteDatabase.delete(name,whereClause,whereArgs);

    }

    static class myDbHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "myDatabase";
        /**
         * Raising this number makes the next open call onUpgrade, which drops the table and every
         * stored conversation.
         */
        private static final int DATABASE_Version = 1;
        private static final String ID ="Id";
        private static final String AVATAR = "Avatar";
        private static final String IsFriend = "IsFriend";
        private static final String LastMessage = "LastMessage";
        private static final String LastmessageTime = "LastmessageTime";
        private static final String IsActive = "IsActive";
        private static final String ActiveTime = "ActiveTime";
        private static final String IsMute = "IsMute";
        private static final String IsBlock = "IsBlock";
        private static final String IsGroup = "IsGroup";
        private static final String IsStory = "IsStory";
        private static final String StoryImage = "StoryImage";
        private static final String IsPage = "IsPage";
        private static final String IsSocial = "IsSocial";
        private static final String SeenType = "SeenType";
        private static final String Education = "Education";
        private static final String Work = "Work";
        private static final String Theme = "Theme";
        private static final String Emoji = "Emoji";







        private static final String TABLE_NAME ="Conversation";
        private static final String CREATE_TABLE = "CREATE TABLE \"Conversation\" (\"Id\"\tVARCHAR(50),\"Avatar\"\tVARCHAR(255),\"IsFriend\"" +
                "\tINTEGER,\"LastMessage\"\tVARCHAR(255),\"LastmessageTime\"\tVARCHAR(255)," +
                "\"IsActive\"\tINTEGER,\"ActiveTime\"\tVARCHAR(255),\"IsMute\"\tINTEGER,\"IsBlock\"\tINTEGER," +
                "\"IsGroup\"\tINTEGER,\"IsStory\"\tINTEGER,\"StoryImage\"\tVARCHAR(255),\"IsPage\"\tINTEGER," +
                "\"IsSocial\"\tINTEGER,\"SeenType\"\tINTEGER,\"Education\"\tVARCHAR(255),\"Work\"\tVARCHAR(255)," +
                "\"Theme\"\tVARCHAR(255),\"Emoji\"\tVARCHAR(255),PRIMARY KEY(\"Id\"));";
        private static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;


        private Context context;

        public myDbHelper(@Nullable Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context=context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Runs only when the database file has no version yet; any error is only printed.
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Drops first so that CREATE_TABLE, which has no IF NOT EXISTS, does not fail on
                // the existing table.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
