/*
 * Keeps the row's horizontal scroll offset between 0 (closed) and menuWidth (buttons fully
 * showing). A finger drag moves the offset directly, while open(), close() and release use a
 * Scroller that computeScroll advances frame by frame. onInterceptTouchEvent takes over a mostly
 * horizontal drag from the row's children, and onTouchEvent then tracks it. The open flag is the
 * target state and is set as soon as an animation starts, so isOpen() can be true while the row is
 * still sliding.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row whose first child is the content and whose other children are action buttons laid out to the
 * right of it, off screen. Dragging the row left reveals the buttons; on release it snaps open when
 * dragged past half of the buttons' width, else closed.
 */
public class SwipeItemLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Sum of the visible buttons' widths from the last measure pass; it is 0 before the first
     * measure, so open() then does nothing visible.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    /**
     * Previous x of the drag; each move scrolls by the distance since this point, not since downX.
     */
    private float lastX;
    private boolean dragging;
    /**
     * Re-applied after every layout that happens while no animation is running, so a re-layout
     * does not lose the open or closed position.
     */
    private boolean open;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // The content is forced to the full width. Each button may be at most that width,
            // following its own layout width.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
            // Buttons are measured with wrap-content height at first, because the content height
            // is not known yet; the second loop then sets their real height.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, i == 0 ? lp.height : LayoutParams.WRAP_CONTENT);
            child.measure(childWidthSpec, childHeightSpec);
            if (i == 0) {
                height = child.getMeasuredHeight();
            } else {
                // Gone buttons are skipped here and in layout, so they add nothing to the swipe
                // distance.
                menuWidth += child.getMeasuredWidth();
            }
        }
        // Buttons take the content's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side starting at 0, so the buttons begin at the content's right
            // edge and show only when the view scrolls right.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // computeScrollOffset also steps a running animation; the offset is forced only when no
        // animation is running, so a slide in progress is not cut short.
        if (!scroller.computeScrollOffset()) {
            scrollTo(open ? menuWidth : 0, 0);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        open = true;
        smoothTo(menuWidth);
    }

    public void close() {
        open = false;
        smoothTo(0);
    }

    /** Closes without animation (a recycled row starts closed). */
    public void closeNow() {
        scroller.forceFinished(true);
        open = false;
        scrollTo(0, 0);
    }

    private void smoothTo(int x) {
        scroller.forceFinished(true);
        // Always 200 ms whatever the distance. Starting from the current offset lets a release
        // part-way, such as at 120 of 360, finish the slide from there.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called during each draw; every step scrolls and asks for the next frame until the
        // Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A move counts as a swipe only past the touch slop and when it is more horizontal
                // than vertical; a mostly vertical move is left for the list to scroll.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Stops the list from taking the gesture back while the row is being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row's content closes it instead of clicking it.
                if (open && ev.getX() < getWidth() - menuWidth) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises the offset. At offset 100, lastX 500 and x 450
                    // the target is 150, which is then kept within 0 and menuWidth.
                    int target = (int) (getScrollX() + (lastX - x));
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Integer half: with menuWidth 360, a release above offset 180 snaps open and
                    // 180 or below snaps closed.
                    if (getScrollX() > menuWidth / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
