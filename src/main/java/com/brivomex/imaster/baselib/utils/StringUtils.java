package com.brivomex.imaster.baselib.utils;

import android.text.TextUtils;

/**
 * Null-safe text helpers.
 */
public class StringUtils {

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String safeText(String s) {
        return nullToEmpty(s);
    }

    public static String safe(String s) {
        return nullToEmpty(s);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
