/*
 * Sets up the application process and tracks which activity is in front. attachBaseContext wraps
 * the base context with the stored language, installs multidex and runs module setup. onCreate
 * then initializes the SDK, publishes the singleton, registers lifecycle tracking, applies cached
 * theme colors and runs the startup initializer. The lifecycle callbacks maintain currentActivity,
 * a weak reference and a started-activity counter. These detect foreground and background switches
 * and give showExitDialog an activity to attach to when the caller passes none. getInstance
 * returns null until onCreate has assigned it.
 */
package com.brivomex.imaster.exhibit.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ModuleInitializer;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.contract2.ExhibitPageView;
import com.brivomex.imaster.exhibit.presenter.CallCanceller;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.utils.ExitHelper;
import com.brivomex.imaster.exhibit.utils.SdkInitializer;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.dialog.ExitDialog;
import com.liu.languagelib.LanguageUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

import vendor.sdk.core.module.startup.StartupInitializer;

public class App extends BaseApp {

    /**
     * Weak handle to the most recently started activity: set in onActivityStarted, cleared in
     * onActivityStopped, and used as the last fallback in showExitDialog.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Assigned in onCreate, so getInstance returns null during attachBaseContext and while initSdk
     * runs.
     */
    private static App instance;
    /**
     * Only set from outside through setWxApi; nothing in this class creates it.
     */
    private IWXAPI wxApi;
    /**
     * Strong reference to the last created or started activity, cleared when an activity of the
     * same class stops.
     */
    private Activity currentActivity;
    private ExhibitPageView cleanupHelper = new CallCanceller();


    public static App getInstance() {
        return instance;
    }

    /**
     * 初始化SDK
     */
    private void initSdk() {
        SdkInitializer.getInstance().init(getApplicationContext());
    }

    /**
     * 应用主题配置
     */
    private void applyThemeColors() {
        // The theme JSON is cached in preferences; when nothing is cached (for example on first
        // launch), the method returns and ThemeUtils keeps its defaults.
        String cachedTheme = SharePreferHelper.getThemeConfigData();
        if (TextUtils.isEmpty(cachedTheme)) {
            return;
        }
        // Parse or lookup failures are caught and printed so a malformed cache does not abort
        // onCreate.
        try {
            ThemeConfigData theme = JsonUtils.fromJson(cachedTheme, ThemeConfigData.class);
            if (theme == null) {
                return;
            }
            // Each section is optional, and only sections present in the JSON override their start
            // and end gradient colors.
            if (theme.getNavigation() != null) {
                ThemeUtils.setNavigationColors(theme.getNavigation().getColorStart(), 
                        theme.getNavigation().getColorEnd());
            }
            if (theme.getHeader() != null) {
                ThemeUtils.setHeaderColor(theme.getHeader().getColorStart(), 
                        theme.getHeader().getColorEnd());
            }
            if (theme.getButton() != null) {
                ThemeUtils.setButtonColor(theme.getButton().getColorStart(), 
                        theme.getButton().getColorEnd());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册Activity生命周期回调
     */
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A newly created activity becomes current immediately, so it can host an exit
                // dialog even before onStart.
                currentActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (cleanupHelper != null) {
                    cleanupHelper.refresh();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
                // Android starts the next activity before stopping the previous one, so going from
                // A to B gives counts 1, 2, 1 and never reports a false background switch.
                activityRef = new WeakReference<>(activity);
                ++startedActivityCount;
                // A count rising from 0 to 1 means the app came back to the foreground.
                if (startedActivityCount == 1) {
                    LogUtils.log("从后台切换到前台");
                    // On a cold start the splash screen is the first one started, so it is
                    // excluded, and logged-out users get no broadcast.
                    if (!(activity instanceof SplashActivity) && SharePreferHelper.getLoginState()) {
                        BroadcastHelper.getInstance().send(instance, "com.app.window.switch.back.to.font");
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Class names are compared rather than instances, so stopping any instance of the
                // current activity's class clears currentActivity.
                if (activity != null && currentActivity != null
                        && activity.getClass() != null && currentActivity.getClass() != null
                        && TextUtils.equals(activity.getClass().getName(),
                        currentActivity.getClass().getName())) {
                    currentActivity = null;
                }
                // Cleared on any stop while the referent is still alive, whichever activity
                // stopped.
                if (activityRef != null && activityRef.get() != null) {
                    activityRef = null;
                }
                --startedActivityCount;
                // Zero started activities means nothing is visible, so the app has gone to the
                // background; this is only logged.
                if (startedActivityCount == 0) {
                    LogUtils.log("从前台切换到后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }
        });
    }

    private int startedActivityCount = 0;

    @Override
    protected void attachBaseContext(Context base) {
        // Language must be resolved before super.attachBaseContext so the wrapped context carries
        // the chosen locale.
        LanguageUtils.initLanguage(base);
        super.attachBaseContext(LanguageUtils.wrapContext(base));
        // MultiDex needs the base context, so it follows super.attachBaseContext.
        MultiDex.install(this);
        // 初始化模块
        ModuleInitializer.init(this);
        Beta.installTinker();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
        LanguageUtils.applyLanguage(this);
        // instance is set only after the SDK and language calls, so those calls see getInstance as
        // null.
        instance = this;
        initApp(this);
        registerActivityCallbacks();
        applyThemeColors();
        StartupInitializer.init(this);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    public void refreshContext() {
        initApp(this);
    }

    @Override
    public String getBaseUrl() {
        return API.BASE_API;
    }

    /**
     * Picks the host activity in order: the passed context if it is an Activity, then
     * currentActivity, then activityRef. Passing the App itself, as EFBaseActivity does, falls
     * through to currentActivity.
     */
    public void showExitDialog(Context context, int reason) {
        Activity targetActivity = null;

        if (context != null && context instanceof Activity) {
            targetActivity = (Activity) context;
        }
        if (targetActivity == null && currentActivity != null) {
            targetActivity = currentActivity;
        }
        if (targetActivity == null && activityRef != null && activityRef.get() != null) {
            targetActivity = activityRef.get();
        }
        // With no activity in front the dialog cannot be shown, so it is only logged.
        if (targetActivity == null) {
            Log.e("App", "login time out,activity is null");
            return;
        }
        ExitDialog.getInstance().show(targetActivity, new ExitHelper(), reason);
    }
}
