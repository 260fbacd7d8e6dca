package com.brivomex.imaster.exhibit.utils;

import android.content.Context;

/**
 * Screen metrics.
 */
public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
