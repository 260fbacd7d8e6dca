package com.brivomex.imaster.exhibit.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A non-swipeable pager placed inside a scroll view: it takes the height of the view that the page
 * at the current position registered with setObjectForPosition, so each page is shown in full.
 */
public class NoScrollFixViewPager extends NoScrollViewPager {

    private final Map<Integer, View> mPageViews = new HashMap<>();
    private int mCurrentPosition;
    private boolean mMeasuredOnce;

    public NoScrollFixViewPager(Context context) {
        super(context);
    }

    public NoScrollFixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers the root view of the page at position; its measured height sizes the pager while
     * that page is shown.
     */
    public void setObjectForPosition(View view, int position) {
        mPageViews.put(position, view);
        if (position == mCurrentPosition) {
            // The page re-registers after its content changed: re-measure for the new height.
            requestLayout();
        }
    }

    /**
     * Makes the pager re-measure for the page at position.
     */
    public void resetHeight(int position) {
        // Called on every scroll callback (also from within layout), so only a real change of page
        // asks for a new layout; otherwise each layout would schedule the next one.
        if (position == mCurrentPosition && mMeasuredOnce) {
            return;
        }
        mCurrentPosition = position;
        if (mPageViews.containsKey(position)) {
            requestLayout();
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        resetHeight(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = mPageViews.get(mCurrentPosition);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            if (height > 0) {
                mMeasuredOnce = true;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
