/*
 * Converts between dp and pixels with the display metrics of the given context, rounding to the
 * nearest pixel.
 */
package com.brivomex.imaster.moblib.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp → px conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds: 6 dp at density 2.75 is 16.5 px, giving 17.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
