/* Stand-in for AndroidAutoLayout (com.zhy:autolayout, not served by any registry): only the members this app calls.
 * Class and member names are the ones the app's (decompiled) callers use: b_2 = utils.AutoUtils. */
package com.zhy.autolayout.f;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.AutoLayoutConfig;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class b_2 {

    private static final Map<View, Boolean> SCALED = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    private b_2() {
    }

    /**
     * auto(view): scales the view's own size, margins, padding and text size from design px to
     * screen px, once per view (views that are not children of an Auto* layout, e.g. list rows).
     */
    public static void a(View view) {
        if (view == null || SCALED.containsKey(view)) {
            return;
        }
        SCALED.put(view, Boolean.TRUE);
        AutoLayoutConfig.init(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = c(params.width);
            }
            if (params.height > 0) {
                params.height = c(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                m.leftMargin = c(m.leftMargin);
                m.topMargin = c(m.topMargin);
                m.rightMargin = c(m.rightMargin);
                m.bottomMargin = c(m.bottomMargin);
            }
            view.setLayoutParams(params);
        }
        view.setPadding(c(view.getPaddingLeft()), c(view.getPaddingTop()),
                c(view.getPaddingRight()), c(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, c((int) text.getTextSize()));
        }
    }

    /** getPercentWidthSize: design px (on the design width) to screen px. */
    public static int c(int designPx) {
        return AutoLayoutConfig.scale(designPx);
    }
}
