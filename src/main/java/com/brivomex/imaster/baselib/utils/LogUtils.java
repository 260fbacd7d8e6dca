/*
 * Every public method ends in one of three logcat levels: debug, info or error. Each checks the
 * debug switch on every call, so toggling ClickUtils takes effect at once. The aliases differ only
 * in name.
 */
package com.brivomex.imaster.baselib.utils;

import android.util.Log;

/**
 * Logger of the app; writes to logcat only while {@link ClickUtils#isDebug()} is on. Every method
 * accepts null.
 */
public class LogUtils {

    public static final String TAG = "imaster";

    private static boolean enabled() {
        return ClickUtils.isDebug();
    }

    private static String text(Object msg) {
        // String.valueOf turns a null message into the text "null", so a null message is still
        // logged.
        return String.valueOf(msg);
    }

    public static void log(String msg) {
        if (enabled()) Log.d(TAG, text(msg));
    }

    public static void log(String tag, String msg) {
        // A null tag falls back to TAG; any other tag is used unchanged.
        if (enabled()) Log.d(tag == null ? TAG : tag, text(msg));
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        if (enabled()) Log.i(TAG, text(msg));
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void infoWithTag(String tag, String msg) {
        if (enabled()) Log.i(tag == null ? TAG : tag, text(msg));
    }

    public static void error(String msg) {
        if (enabled()) Log.e(TAG, text(msg));
    }

    public static void e(String msg) {
        error(msg);
    }

    /** Renamed form of {@link #error(String)}. */
    public static void b(String msg) {
        error(msg);
    }
}
