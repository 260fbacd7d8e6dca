/*
 * Builds file names meant to differ on each call within the process: an optional prefix from
 * PushTagUtils, a millisecond stamp that only moves forward, then a dot and the suffix that
 * FileUtils.getSuffix returns for the original name.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicLong;

import com.brivomex.imaster.baselib.utils.FileUtils;
import com.brivomex.imaster.exhibit.push.PushTagUtils;

public class FileNameUtils {

    private static final AtomicLong LAST_TIME = new AtomicLong();

    /**
     * Returns max(now, last + 1) through a compare-and-set retry loop, so concurrent callers never
     * share a value; two calls in millisecond 1000 give 1000 then 1001, and the value keeps rising
     * even if the clock steps back.
     */
    private static long nextUniqueTime() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_TIME.get();
            long next = Math.max(now, last + 1);
            if (LAST_TIME.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /**
     * 创建唯一属性的文件名
     *
     * @param originName 原始文件名
     */
    public static String createUniqueFileName(Context context, String originName) {

        String prefix = PushTagUtils.getPrefix(context);
        // A null or empty prefix becomes "", so a stamp of 1001 and suffix "jpg" give "1001.jpg".
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }

        return prefix + nextUniqueTime() + "." + FileUtils.getSuffix(originName);
    }
}
