package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin SharedPreferences wrapper over the file "SharedPreferencesName".
 */
public class SharedPreferencesUtil {

    public static final String NAME = "SharedPreferencesName";
    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
