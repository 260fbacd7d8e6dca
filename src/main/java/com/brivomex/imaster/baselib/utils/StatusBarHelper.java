package com.brivomex.imaster.baselib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring of the base screens.
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Status bar in the theme colour with light icons.
     */
    public static void initStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        setStatusBarColor(activity, ThemeUtils.getThemeColor());
        View decor = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void apply(Activity activity) {
        initStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        initStatusBar(activity);
    }

    /**
     * Content drawn under a transparent status bar.
     */
    public static void transparentStatusBar(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * @param color 0 = transparent status bar over the content, else that colour
     */
    public static void setStatusBar(Activity activity, int color) {
        if (color == 0) {
            transparentStatusBar(activity);
        } else {
            setStatusBarColor(activity, color);
        }
    }
}
