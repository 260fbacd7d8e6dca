/* Stand-in for AndroidAutoLayout (com.zhy:autolayout, not served by any registry): only the members this app calls. */
package com.zhy.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The px-valued attributes of one child, as written in the layout (design px). Only values given in
 * "px" are scaled; dp/sp/match/wrap values are left alone.
 */
final class AutoLayoutInfo {

    /**
     * Only these fifteen attributes are read, while AndroidAutoLayout itself also scales others,
     * such as maxWidth and maxHeight.
     */
    private static final int[] ATTRS = {
            android.R.attr.textSize,        // 0
            android.R.attr.padding,         // 1
            android.R.attr.paddingLeft,     // 2
            android.R.attr.paddingTop,      // 3
            android.R.attr.paddingRight,    // 4
            android.R.attr.paddingBottom,   // 5
            android.R.attr.layout_width,    // 6
            android.R.attr.layout_height,   // 7
            android.R.attr.layout_margin,   // 8
            android.R.attr.layout_marginLeft,   // 9
            android.R.attr.layout_marginTop,    // 10
            android.R.attr.layout_marginRight,  // 11
            android.R.attr.layout_marginBottom, // 12
            android.R.attr.minWidth,        // 13
            android.R.attr.minHeight,       // 14
    };
    // obtainStyledAttributes needs the attribute ids sorted ascending; indexes below follow SORTED.
    private static final int[] SORTED = ATTRS.clone();

    static {
        java.util.Arrays.sort(SORTED);
    }

    private static final int UNSET = Integer.MIN_VALUE;

    private final int[] values = new int[ATTRS.length];

    private AutoLayoutInfo() {
        java.util.Arrays.fill(values, UNSET);
    }

    static AutoLayoutInfo from(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        if (attrs == null) {
            return info;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, SORTED);
        try {
            for (int i = 0; i < SORTED.length; i++) {
                TypedValue value = array.peekValue(i);
                if (value == null || value.type != TypedValue.TYPE_DIMENSION
                        || value.getComplexUnit() != TypedValue.COMPLEX_UNIT_PX) {
                    continue;
                }
                int slot = indexOf(SORTED[i]);
                info.values[slot] = array.getDimensionPixelOffset(i, 0);
            }
        } finally {
            array.recycle();
        }
        return info;
    }

    private static int indexOf(int attr) {
        for (int i = 0; i < ATTRS.length; i++) {
            if (ATTRS[i] == attr) {
                return i;
            }
        }
        return -1;
    }

    boolean isEmpty() {
        for (int v : values) {
            if (v != UNSET) {
                return false;
            }
        }
        return true;
    }

    private int get(int index, int fallbackIndex) {
        int v = values[index];
        if (v == UNSET && fallbackIndex >= 0) {
            v = values[fallbackIndex];
        }
        return v;
    }

    /** Writes the scaled values into the child's layout params, padding and text size. */
    void apply(View view, ViewGroup.LayoutParams params) {
        if (isEmpty()) {
            return;
        }
        // Width, height, top and bottom margins and top and bottom padding are all scaled by
        // screen width here, whereas AndroidAutoLayout by default scales height-like attributes by
        // screen height against a design height.
        if (values[6] != UNSET) {
            params.width = AutoLayoutConfig.scale(values[6]);
        }
        if (values[7] != UNSET) {
            params.height = AutoLayoutConfig.scale(values[7]);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            int left = get(9, 8), top = get(10, 8), right = get(11, 8), bottom = get(12, 8);
            if (left != UNSET) margins.leftMargin = AutoLayoutConfig.scale(left);
            if (top != UNSET) margins.topMargin = AutoLayoutConfig.scale(top);
            if (right != UNSET) margins.rightMargin = AutoLayoutConfig.scale(right);
            if (bottom != UNSET) margins.bottomMargin = AutoLayoutConfig.scale(bottom);
        }
        int pl = get(2, 1), pt = get(3, 1), pr = get(4, 1), pb = get(5, 1);
        if (pl != UNSET || pt != UNSET || pr != UNSET || pb != UNSET) {
            view.setPadding(pl != UNSET ? AutoLayoutConfig.scale(pl) : view.getPaddingLeft(),
                    pt != UNSET ? AutoLayoutConfig.scale(pt) : view.getPaddingTop(),
                    pr != UNSET ? AutoLayoutConfig.scale(pr) : view.getPaddingRight(),
                    pb != UNSET ? AutoLayoutConfig.scale(pb) : view.getPaddingBottom());
        }
        if (values[0] != UNSET && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutConfig.scale(values[0]));
        }
        if (values[13] != UNSET) {
            view.setMinimumWidth(AutoLayoutConfig.scale(values[13]));
        }
        if (values[14] != UNSET) {
            view.setMinimumHeight(AutoLayoutConfig.scale(values[14]));
        }
    }

    interface Holder {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    /** Applies each child's info; called from the Auto* layouts before they measure. */
    static void adjustChildren(ViewGroup parent) {
        AutoLayoutConfig.init(parent.getContext());
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            View child = parent.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof Holder) {
                AutoLayoutInfo info = ((Holder) params).getAutoLayoutInfo();
                if (info != null) {
                    info.apply(child, params);
                }
            }
        }
    }
}
