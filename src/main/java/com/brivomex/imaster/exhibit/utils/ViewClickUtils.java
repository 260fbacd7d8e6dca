package com.brivomex.imaster.exhibit.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Per-view fast-click detection.
 */
public class ViewClickUtils {

    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    /**
     * True when the same view was clicked less than intervalMs ago (the click is then not
     * recorded, so the interval runs from the last accepted click).
     */
    public static synchronized boolean isFastClick(View view, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(view);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        LAST_CLICK.put(view, now);
        return false;
    }
}
