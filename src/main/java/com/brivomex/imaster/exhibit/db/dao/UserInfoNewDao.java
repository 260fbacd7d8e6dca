/*
 * Keeps the current user as Gson JSON in the user_info table. Writes go through insertOrReplace or
 * update on row 1, and reads decode every row in _id order, with Query.unique taking the first.
 * QueryBuilder and Query are inner classes, so each reaches the loadAll of the DAO that made it.
 */
package com.brivomex.imaster.exhibit.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user, kept as one JSON row ({@link #ROW_ID}).
 */
public class UserInfoNewDao {

    /**
     * Fixed primary key: insertOrReplace always writes this id, so each new user replaces the row
     * instead of adding one.
     */
    public static final long ROW_ID = 1;
    private static final Gson GSON = new Gson();
    private final AppDbHelper mHelper;

    UserInfoNewDao(AppDbHelper helper) {
        mHelper = helper;
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    public List<UserInfoNew> loadAll() {
        List<UserInfoNew> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Ordering by _id makes row 1 come first even if other rows exist, and unique relies on
        // that.
        try (Cursor c = db.query("user_info", new String[]{"json"}, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                UserInfoNew u = GSON.fromJson(c.getString(0), UserInfoNew.class);
                // A row whose JSON decodes to null is skipped rather than added to the list.
                if (u != null) {
                    list.add(u);
                }
            }
        }
        return list;
    }

    /** Stores the user as the current row, replacing any previous one. */
    public synchronized void insertOrReplace(UserInfoNew user) {
        if (user == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("_id", ROW_ID);
        values.put("json", GSON.toJson(user));
        mHelper.getWritableDatabase().insertWithOnConflict("user_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Rewrites the current row; nothing happens when no user is stored. */
    public synchronized void update(UserInfoNew user) {
        if (user == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("json", GSON.toJson(user));
        mHelper.getWritableDatabase().update("user_info", values, "_id = ?", new String[]{String.valueOf(ROW_ID)});
    }

    /**
     * Clears every row, so a following unique() returns null and update() changes nothing.
     */
    public synchronized void deleteAll() {
        mHelper.getWritableDatabase().delete("user_info", null, null);
    }

    public class QueryBuilder {
        public Query build() {
            return new Query();
        }
    }

    public class Query {
        /**
         * @return the stored user, or null
         */
        public UserInfoNew unique() {
            List<UserInfoNew> all = loadAll();
            // Decodes all rows only to take the first one, and returns null on an empty table.
            return all.isEmpty() ? null : all.get(0);
        }

        public List<UserInfoNew> list() {
            return loadAll();
        }
    }
}
