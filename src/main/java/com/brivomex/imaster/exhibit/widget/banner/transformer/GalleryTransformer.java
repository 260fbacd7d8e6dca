package com.brivomex.imaster.exhibit.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        // Pages at |position| >= 1 sit at MIN_SCALE, as do those within 0.1 of it; e.g. position
        // 0.05 gives 0.95, position 0.5 gives 0.9.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        if (position < -1) {    // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position < 1) { // [-1,1)
            view.setScaleY(scale);
            view.setScaleX(scale);
        } else {    // [1,+Infinity)
            // This page is way off-screen to the right.
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
