package com.brivomex.imaster.exhibit.data;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;

/**
 * Drops caches written by an older app version.
 */
public class CacheManager {

    /**
     * When the stored cache version differs from this app's version code, the cached app
     * configuration and its update time are cleared and the new version is stored.
     */
    public static void validCache(Context context) {
        int current = ClickUtils.getVersionCode(context);
        int cached = SharePreferHelper.getAppCacheVersion();
        if (cached == current) {
            return;
        }
        LogUtils.log("cache version " + cached + " -> " + current + ", clearing caches");
        LocalHelper.removeAppConfigNewCache();
        SharePreferHelper.clearAppConfigUpdateTime();
        SharePreferHelper.putAppCacheVersion();
    }
}
