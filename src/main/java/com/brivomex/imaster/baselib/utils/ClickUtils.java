package com.brivomex.imaster.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Click guards, debug switch, app version and small view helpers.
 * <p>
 * The context guards ({@link #canClick(Context)} and its aliases) return true when the action
 * may proceed: the device has a network connection.
 */
public class ClickUtils {

    /** Minimum time between two accepted taps. */
    public static final long MIN_CLICK_INTERVAL = 500;

    private static long sLastClickTime;
    private static long sLastDoubleClickTime;
    private static boolean sDebug;
    private static Context sContext;

    /**
     * Keeps the application context; the first call takes the initial debug flag from the app's
     * {@code debuggable} attribute.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        boolean first = sContext == null;
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ApplicationInfo info = sContext.getApplicationInfo();
        if (first) {
            // later inits (App.refreshContext after the hidden toggle) keep the switch as it is
            sDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        // A new application starts with no tap seen (the clock may have started over).
        sLastClickTime = 0;
        sLastDoubleClickTime = 0;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /** Flips the debug switch (hidden gesture on the home title). */
    public static void toggleDebug() {
        sDebug = !sDebug;
    }

    /**
     * @return true when the previous accepted tap was less than {@link #MIN_CLICK_INTERVAL} ago
     * (this tap is then to be ignored); otherwise the tap is accepted and false returned.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /** Same rule as {@link #isFastClick()}, with its own clock. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastDoubleClickTime != 0 && now - sLastDoubleClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastDoubleClickTime = now;
        return false;
    }

    public static boolean canClick(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isClickable(Context context) {
        return canClick(context);
    }

    public static boolean checkNetwork(Context context) {
        return canClick(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return canClick(context);
    }

    public static boolean checkClick(Context context) {
        return canClick(context);
    }

    public static boolean isClickAllowed(Context context) {
        return canClick(context);
    }

    public static boolean checkAvailable(Context context) {
        return canClick(context);
    }

    public static boolean isValidClick(Context context) {
        return canClick(context);
    }

    public static boolean isNotFastClick(Context context) {
        return canClick(context);
    }

    /** Renamed form of {@link #canClick(Context)}. */
    public static boolean f(Context context) {
        return canClick(context);
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics dm = metrics(context);
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Focuses the tapped (search) view and opens the keyboard for it. */
    public static void handleViewClick(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        showKeyboard(view);
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : sContext;
        return c.getResources().getDisplayMetrics();
    }

    private static PackageInfo packageInfo(Context context) {
        Context c = context != null ? context : sContext;
        if (c == null) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
