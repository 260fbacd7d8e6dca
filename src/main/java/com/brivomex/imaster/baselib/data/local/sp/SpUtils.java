/*
 * Reads and writes one private SharedPreferences file named share_data. put picks the typed setter
 * from the runtime class of the value, and get picks the typed getter from the class of the
 * default. Writes go through apply, so reads see them at once while the disk write happens later.
 * A null context, or a null key where a key is taken, makes a method do nothing or return its
 * default (false for contains).
 */
package com.brivomex.imaster.baselib.data.local.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file. Values are typed by the value (put) or by the default
 * (get): String, Boolean, Integer, Long, Float; anything else is stored as its toString().
 */
public class SpUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // Goes through the application context, so any Context passed in reaches the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        if (context == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            // A null value deletes the key, so a later get returns its default.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its text, e.g. a Double 1.5 is stored as "1.5" and reads
            // back as a String.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    /**
     * @return the stored value, or defaultObject when absent (or stored with another type, or
     * no context)
     */
    public static Object get(Context context, String key, Object defaultObject) {
        if (context == null || key == null) {
            return defaultObject;
        }
        SharedPreferences sp = sp(context);
        // An absent key returns the default before any typed read.
        if (!sp.contains(key)) {
            return defaultObject;
        }
        try {
            // The class of the default picks the getter; a key stored with another type throws
            // ClassCastException, which is caught below, e.g. a stored int read with a String
            // default gives back the default.
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            }
            // A null default, or one of another type, returns the stored value as it is, e.g.
            // get(ctx, k, null) on a stored int gives an Integer.
            Object value = sp.getAll().get(key);
            return value != null ? value : defaultObject;
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }

    public static String getString(Context context, String key, String defaultValue) {
        // With a null default, a stored value that is not a String comes back from get's fallback,
        // and this cast throws ClassCastException.
        return (String) get(context, key, defaultValue);
    }

    public static void remove(Context context, String key) {
        if (context == null || key == null) {
            return;
        }
        sp(context).edit().remove(key).apply();
    }

    public static boolean contains(Context context, String key) {
        return context != null && key != null && sp(context).contains(key);
    }

    public static void clear(Context context) {
        if (context != null) {
            // Removes every key in the file, including keys not written through this class.
            sp(context).edit().clear().apply();
        }
    }
}
