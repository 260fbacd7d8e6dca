/*
 * A RelativeLayout that, after setChildClickable(false), intercepts every touch event, so its
 * children receive none and the layout's own touch and click handling gets them. With the default
 * true it intercepts only when RelativeLayout itself would.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose children can be made untouchable: taps then reach the layout itself.
 */
public class ChildClickableRelativeLayout extends RelativeLayout {

    private boolean childClickable = true;

    public ChildClickableRelativeLayout(Context context) {
        super(context);
    }

    public ChildClickableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildClickable(boolean clickable) {
        this.childClickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from the first event of a gesture keeps the whole gesture away from the
        // children.
        return !childClickable || super.onInterceptTouchEvent(ev);
    }
}
