package com.brivomex.imaster.exhibit.message.exhibitors.view.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that asks a {@link PreTouchListener} before a gesture reaches the list: when the
 * listener answers false (for instance because it just closed the comment input) the whole gesture is
 * swallowed. Without a listener set, the hosting activity is used when it implements PreTouchListener.
 */
public class PreTouchRecyclerView extends RecyclerView {

    private PreTouchListener preTouchListener;
    private boolean swallowing;

    public PreTouchRecyclerView(Context context) {
        super(context);
    }

    public PreTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface PreTouchListener {
        /** @return false to swallow the gesture that is starting */
        boolean onPreTouch();
    }

    public void setPreTouchListener(PreTouchListener listener) {
        this.preTouchListener = listener;
    }

    private PreTouchListener findListener() {
        if (preTouchListener != null) {
            return preTouchListener;
        }
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof PreTouchListener) {
                return (PreTouchListener) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof PreTouchListener ? (PreTouchListener) context : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            PreTouchListener listener = findListener();
            swallowing = listener != null && !listener.onPreTouch();
        }
        if (swallowing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowing = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
