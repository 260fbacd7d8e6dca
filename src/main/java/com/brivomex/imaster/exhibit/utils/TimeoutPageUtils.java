/*
 * Reports whether a URL contains "timeout.html". A null or empty URL gives false.
 */
package com.brivomex.imaster.exhibit.utils;

import android.text.TextUtils;

public class TimeoutPageUtils {
    public static boolean isTimeoutUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("timeout.html")) {
            return true;
        }
        return false;
    }
}
