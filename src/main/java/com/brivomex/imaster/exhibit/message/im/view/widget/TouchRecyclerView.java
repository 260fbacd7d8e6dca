/*
 * A RecyclerView that lets an open slide menu in an IMListAdapter swallow drag gestures. On a move
 * event while a menu is open, it closes the menu and consumes the event instead of scrolling. Once
 * the menu is closed, later moves in the same drag scroll as usual. All other events, and any
 * other adapter, fall through to normal RecyclerView handling.
 */
package com.brivomex.imaster.exhibit.message.im.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.message.im.adapter.IMListAdapter;

public class TouchRecyclerView extends RecyclerView {
    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Down and up events always pass through, so taps still reach the rows.
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (getAdapter() != null && getAdapter() instanceof IMListAdapter) {
                if (((IMListAdapter) getAdapter()).hasOpenMenu()) {
                    ((IMListAdapter) getAdapter()).closeMenu();
                    return true;
                } else {
                    return super.onTouchEvent(e);
                }
            } else {
                return super.onTouchEvent(e);
            }
        } else {
            return super.onTouchEvent(e);
        }

    }
}
