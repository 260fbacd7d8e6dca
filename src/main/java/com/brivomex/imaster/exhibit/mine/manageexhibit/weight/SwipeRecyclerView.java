/*
 * Before the list handles each new touch, closes every open swipe row except the one under the
 * finger, so at most one row stays open. The touched row is found by walking down from the list
 * child under the touch point. The event is then passed on unchanged, so normal scrolling and item
 * touches still happen.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView of {@link SwipeItemLayout} rows that keeps at most one row open: touching any other
 * place of the list closes the open row.
 */
public class SwipeRecyclerView extends RecyclerView {

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only the first touch of a gesture closes rows. A touch on empty space or on a row with
        // no SwipeItemLayout finds null, and then every open row is closed.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            SwipeItemLayout touched = findSwipeItem(findChildViewUnder(e.getX(), e.getY()));
            closeOpenItems(touched);
        }
        return super.onInterceptTouchEvent(e);
    }

    /** Closes every open row except keep (may be null). */
    public void closeOpenItems(SwipeItemLayout keep) {
        // Only children now attached are checked, since rows scrolled off screen are not children;
        // the adapter closes those when it binds them again.
        for (int i = 0; i < getChildCount(); i++) {
            SwipeItemLayout item = findSwipeItem(getChildAt(i));
            if (item != null && item != keep && item.isOpen()) {
                item.close();
            }
        }
    }

    /**
     * Depth-first search that returns the view itself or its first SwipeItemLayout descendant;
     * null when there is none.
     */
    private static SwipeItemLayout findSwipeItem(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
