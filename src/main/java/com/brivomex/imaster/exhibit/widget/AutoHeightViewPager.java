package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager as tall as its current page (callers requestLayout() on page change).
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View current = currentPageView();
        if (current != null) {
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = current.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The child laid out at the current item's offset; before the first layout (no offsets yet)
     * the tallest child stands in.
     */
    private View currentPageView() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int expectedLeft = getPaddingLeft() + getCurrentItem() * (width + getPageMargin());
        View tallest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            if (width > 0 && child.getLeft() == expectedLeft) {
                return child;
            }
            if (tallest == null || child.getMeasuredHeight() > tallest.getMeasuredHeight()) {
                tallest = child;
            }
        }
        return tallest;
    }
}
