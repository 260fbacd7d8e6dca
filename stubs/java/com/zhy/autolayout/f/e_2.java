/* Stand-in for AndroidAutoLayout (com.zhy:autolayout, not served by any registry): only the members this app calls.
 * Class and member names are the ones the app's (decompiled) callers use: e_2 = utils.ScreenUtils. */
package com.zhy.autolayout.f;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class e_2 {

    private e_2() {
    }

    /**
     * getScreenSize: {width, height} of the screen in px; with useDeviceSize the full display
     * (including system bars), otherwise the app's usable area.
     */
    public static int[] a(Context context, boolean useDeviceSize) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm != null ? wm.getDefaultDisplay() : null;
        if (display == null) {
            DisplayMetrics res = context.getResources().getDisplayMetrics();
            return new int[]{res.widthPixels, res.heightPixels};
        }
        if (useDeviceSize) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
