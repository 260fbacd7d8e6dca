/* Stand-in for AndroidAutoLayout (com.zhy:autolayout, not served by any registry): only the members this app calls. */
package com.zhy.autolayout;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zhy.autolayout.f.e_2;

/**
 * Design width and screen width. The design width is read from the application meta-data
 * "design_width" (px of the designer's canvas); 750 when absent. All scaling is by width.
 */
public final class AutoLayoutConfig {

    private static final int DEFAULT_DESIGN_WIDTH = 750;

    private static int designWidth;
    private static int screenWidth;

    private AutoLayoutConfig() {
    }

    public static synchronized void init(Context context) {
        if (screenWidth > 0) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        designWidth = DEFAULT_DESIGN_WIDTH;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidth = meta.getInt("design_width", DEFAULT_DESIGN_WIDTH);
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // defaults stay
        }
        int[] size = e_2.a(app, false);
        screenWidth = size[0];
    }

    /**
     * Design px scaled to screen px by width (so proportions hold on every screen). Before any
     * Auto* layout has read the configuration, the system display width and the default design
     * width are used.
     */
    public static int scale(int designPx) {
        int screen = screenWidth > 0 ? screenWidth : android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        int design = designWidth > 0 ? designWidth : DEFAULT_DESIGN_WIDTH;
        int value = (int) ((long) designPx * screen / design);
        if (value == 0 && designPx > 0) {
            return 1;
        }
        return value;
    }

}
