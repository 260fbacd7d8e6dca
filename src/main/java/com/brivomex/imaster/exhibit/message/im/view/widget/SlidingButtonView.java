package com.brivomex.imaster.exhibit.message.im.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to reveal its action buttons ("delete"). The row's single child holds
 * the content first and the buttons after it; the buttons' width is what the row can slide. On
 * release the row snaps open when slid past half the buttons' width, else closed.
 */
public class SlidingButtonView extends HorizontalScrollView {

    private SlidingButtonListener listener;
    private int menuWidth;
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public interface SlidingButtonListener {
        /** The row's buttons are now shown; view is the row. */
        void onMenuIsOpen(View view);

        /** The user starts sliding this row. */
        default void onSlidingStart(SlidingButtonView slidingButtonView) {
        }

        /** The row's buttons were hidden again. */
        default void onMenuIsClosed(SlidingButtonView slidingButtonView) {
        }
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    public boolean isMenuOpen() {
        return open;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        menuWidth = 0;
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            for (int i = 1; i < row.getChildCount(); i++) {
                menuWidth += row.getChildAt(i).getWidth();
            }
        }
        if (changed) {
            scrollTo(open ? menuWidth : 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onSlidingStart(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void settle() {
        if (getScrollX() >= menuWidth / 2 && menuWidth > 0) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public void openMenu() {
        smoothScrollTo(menuWidth, 0);
        open = true;
        if (listener != null) {
            listener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        boolean wasOpen = open;
        open = false;
        if (wasOpen && listener != null) {
            listener.onMenuIsClosed(this);
        }
    }
}
