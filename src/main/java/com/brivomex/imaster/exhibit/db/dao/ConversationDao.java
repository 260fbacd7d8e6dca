/*
 * Stores the nickname and avatar shown for an IM account in the im_conversation table, through the
 * shared AppDbHelper. A write replaces any row with the same account, and a read returns the pair
 * or null.
 */
package com.brivomex.imaster.exhibit.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Display info (title = nickname, avatar URL) of IM conversations, keyed by IM account.
 */
public class ConversationDao {

    private final AppDbHelper mHelper;

    /**
     * Package-private, so instances come from DaoSession and share its helper.
     */
    ConversationDao(AppDbHelper helper) {
        mHelper = helper;
    }

    public synchronized void insertOrReplace(String account, String title, String avatar) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("title", title);
        values.put("avatar", avatar);
        // updated records the write time in epoch milliseconds. CONFLICT_REPLACE on the account
        // primary key turns a repeat write into an overwrite.
        values.put("updated", System.currentTimeMillis());
        mHelper.getWritableDatabase().insertWithOnConflict("im_conversation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return {title, avatar} of the account, or null
     */
    public String[] find(String account) {
        try (Cursor c = mHelper.getReadableDatabase().query("im_conversation", new String[]{"title", "avatar"},
                "account = ?", new String[]{account}, null, null, null)) {
            // Indexes follow the projection: 0 is title and 1 is avatar, and either may be null.
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
        }
    }
}
