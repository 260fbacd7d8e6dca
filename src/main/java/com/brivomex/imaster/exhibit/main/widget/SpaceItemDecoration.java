/*
 * Gives RecyclerView an offset for each child so that a gap of space pixels follows every item
 * except the last. Any orientation value other than HORIZONTAL is treated as vertical.
 */
package com.brivomex.imaster.exhibit.main.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space pixels between neighbouring items along the orientation
 * (RecyclerView.VERTICAL = 1: below each item but the last; HORIZONTAL = 0: right of it).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;

    public SpaceItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // NO_POSITION comes back for a view that is not bound to an adapter position. With 5
        // items, position 4 (the last) gets no gap. With no adapter, count is 0, so every position
        // gets none.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
