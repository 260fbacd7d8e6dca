/*
 * Process-wide bitmap cache keyed by string, evicting the least recently used bitmaps once their
 * total size passes the budget.
 */
package com.brivomex.imaster.exhibit.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache (about 1/8 of the heap).
 */
public class ImageCache {

    /**
     * Budget and sizes are both in KB: a 256 MB heap gives 32768 KB, and a 1000x1000 ARGB_8888
     * bitmap counts 3906 KB.
     */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    public static void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            CACHE.put(key, bitmap);
        }
    }

    public static Bitmap get(String key) {
        return key == null ? null : CACHE.get(key);
    }

    public static void clear() {
        CACHE.evictAll();
    }
}
