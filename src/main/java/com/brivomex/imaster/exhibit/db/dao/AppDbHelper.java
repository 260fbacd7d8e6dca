package com.brivomex.imaster.exhibit.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite file of the app: table {@code user_info} (one JSON row per user, id 1 = current user)
 * and {@code im_conversation} (nickname and avatar per IM account).
 */
public class AppDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "imaster.db";
    private static final int VERSION = 1;

    public AppDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS user_info (_id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS im_conversation (account TEXT PRIMARY KEY, title TEXT, avatar TEXT, updated INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
