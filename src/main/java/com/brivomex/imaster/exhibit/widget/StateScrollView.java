/*
 * Compares each new scroll offset with the edge state from the previous change. It tells the
 * listener when the view arrives at the top or the bottom, once per arrival until it leaves that
 * edge again.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * ScrollView that reports reaching its top and its bottom (once per arrival).
 */
public class StateScrollView extends NestedScrollView {

    public interface ISmartScrollChangedListener {
        void onScrolledToTop();

        void onScrolledToBottom();
    }

    private ISmartScrollChangedListener listener;
    /**
     * Edge state as of the last change; both flags start false, so the first change at an edge is
     * reported.
     */
    private boolean atTop;
    private boolean atBottom;

    public StateScrollView(Context context) {
        super(context);
    }

    public StateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStateScrollChangedListener(ISmartScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the flags are not updated either, so an edge already reached is
        // reported at the first change after a listener is set.
        if (listener == null) {
            return;
        }
        // The bottom counts as reached within 1px of the content end: with a height of 800 and
        // content of 2000, any t of 1199 or more. Content shorter than the view is at top and
        // bottom at once, so both callbacks fire.
        boolean top = t <= 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        boolean bottom = content != null && t + getHeight() >= content.getMeasuredHeight() - 1;
        if (top && !atTop) {
            listener.onScrolledToTop();
        }
        if (bottom && !atBottom) {
            listener.onScrolledToBottom();
        }
        atTop = top;
        atBottom = bottom;
    }
}
