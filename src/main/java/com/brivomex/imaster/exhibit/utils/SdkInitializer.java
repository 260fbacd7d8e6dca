/*
 * Sets up the WeChat API and Bugly crash reporting with the application context, once per process.
 * The singleton is created with double-checked locking on a volatile field. init is synchronized
 * and guarded by a flag, so later calls return at once.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.brivomex.imaster.exhibit.base.App;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Initialises the third-party SDKs once per process: the WeChat API (login and sharing) and
 * Bugly crash reporting.
 */
public class SdkInitializer {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private static volatile SdkInitializer sInstance;
    private boolean initialized;

    public static SdkInitializer getInstance() {
        if (sInstance == null) {
            synchronized (SdkInitializer.class) {
                if (sInstance == null) {
                    sInstance = new SdkInitializer();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        // The flag is set before the SDK calls, so a failed init is not retried on a later call.
        initialized = true;
        Context app = context.getApplicationContext();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(app, WECHAT_APP_ID, true);
        wxApi.registerApp(WECHAT_APP_ID);
        // The registered API is stored on the App instance; under another Application class it is
        // not stored.
        if (app instanceof App) {
            ((App) app).setWxApi(wxApi);
        }
        // Bugly's debug mode follows the build's debuggable flag.
        boolean debug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        try {
            CrashReport.initCrashReport(app, BUGLY_APP_ID, debug);
        } catch (RuntimeException | LinkageError e) {
            // Crash reporting is optional; the app runs without it.
            e.printStackTrace();
        }
    }
}
