package com.brivomex.imaster.baselib.utils;

/**
 * Display formatting of optional texts: null becomes "", surrounding blanks are trimmed.
 */
public class FormatUtils {

    public static String format(String s) {
        return s == null ? "" : s.trim();
    }
}
