package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list shown inside a row of the "my VIP" list. Its rows are all laid out at the height its parent
 * gives it, so it does not scroll on its own: scrolling belongs to the parent list.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        this(context, null);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
