/*
 * Puts half of an 8dp gap on each side of every item, except the left side of the first item, so
 * neighbouring items end up a full gap apart.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gap (8dp) between the items of a horizontal image list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 8;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int space = (int) (SPACE_DP * view.getResources().getDisplayMetrics().density + 0.5f);
        int position = parent.getChildAdapterPosition(view);
        // At density 3 the space is 24px: item 0 gets left 0 and right 12, item 1 gets left 12,
        // giving 24px between them. The last item still keeps 12px on its right.
        outRect.left = position == 0 ? 0 : space / 2;
        outRect.right = space / 2;
    }
}
