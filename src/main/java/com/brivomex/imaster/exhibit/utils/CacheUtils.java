/*
 * Measures and empties the app's internal and external cache directories. getCacheSize sums both
 * trees with the recursive folderSize and turns the total into text with formatSize. clearCache
 * empties both trees through deleteContents, which keeps the two top directories themselves.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app caches (internal and external cache dirs, Glide's cache is inside).
 */
public class CacheUtils {

    public static String getCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable; folderSize
        // counts that as 0.
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory it cannot read, so that directory adds nothing to
        // the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A subdirectory is emptied before its own delete, because File.delete fails on a
            // non-empty directory; a file that cannot be deleted simply stays.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /** "0K" for nothing, else K / MB / GB with two decimals. */
    static String formatSize(long bytes) {
        // Example: 500 bytes give about 0.49 KB, which is under 1, so "0K". 1536 bytes give
        // "1.50K", and 5242880 bytes give 5 MB, "5.00MB". Locale.US keeps a dot as the decimal
        // separator.
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
