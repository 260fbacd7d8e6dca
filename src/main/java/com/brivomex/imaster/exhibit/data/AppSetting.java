/*
 * Logs the app's version name and code once at startup; a static flag turns every later call into
 * a no-op.
 */
package com.brivomex.imaster.exhibit.data;

import android.app.Application;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;

/**
 * App-wide settings bootstrap at the splash screen.
 */
public class AppSetting {

    private static boolean sInitialised;

    public static void init(Application application) {
        // A null application returns without setting the flag, so a later call with a real one
        // still logs.
        if (sInitialised || application == null) {
            return;
        }
        sInitialised = true;
        LogUtils.log("app " + ClickUtils.getVersionName(application) + " (" + ClickUtils.getVersionCode(application) + ")");
    }
}
