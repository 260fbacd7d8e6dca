/*
 * A full-size ViewPager with a row of dots laid over its bottom. Callers configure it with chained
 * setters, then start() installs a fresh adapter over the images list, rebuilds one dot per image
 * and schedules auto play. The advance runnable reposts itself every 3 seconds while autoPlay is
 * true and there are at least two images. The page-change listener keeps the dots in step with the
 * pager. The style is read only in start(), while the loader, tap listener, drawable and grow flag
 * are read when pages are built, tapped or selected.
 */
package com.brivomex.imaster.exhibit.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Home-page image carousel (the youth-Banner API the home page uses): pages from an image list
 * drawn by an ImageLoader, dot indicator, auto play, page taps to OnBannerListener.
 */
public class EFBanner extends FrameLayout {

    /** Banner styles: 0 = no indicator, 1 = dot indicator. */
    public static final int STYLE_NONE = 0;
    public static final int STYLE_CIRCLE_INDICATOR = 1;
    /**
     * The auto-play interval, and also the delay before the first advance after startAutoPlay.
     */
    private static final long DELAY_MS = 3000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * Items are handed unchanged to the loader's displayImage, so their type is whatever the
     * loader accepts.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = STYLE_CIRCLE_INDICATOR;
    private Drawable selectedDrawable;
    private boolean indicatorAnimate = true;
    private boolean autoPlay;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            // When autoPlay is off or fewer than two images exist, the runnable ends without
            // reposting, and only startAutoPlay revives it.
            if (autoPlay && count > 1) {
                // Wraps to page 0 after the last page, with smooth scrolling only when not
                // wrapping: with 3 images, pages 0 and 1 animate forward and page 2 jumps to 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, pager.getCurrentItem() + 1 < count);
                postDelayed(this, DELAY_MS);
            }
        }
    };

    public EFBanner(Context context) {
        this(context, null);
    }

    public EFBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        // Covers both swipes and auto advances; start() marks the first dot itself.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public EFBanner setImages(List<?> list) {
        // Copies the elements into the banner's own list, so later changes to the caller's list do
        // not reach the pager; null leaves the list empty.
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        return this;
    }

    public EFBanner setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public EFBanner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public EFBanner setBannerStyle(int style) {
        this.bannerStyle = style;
        return this;
    }

    public EFBanner setIndicatorSelectedDrawable(Drawable drawable) {
        this.selectedDrawable = drawable;
        return this;
    }

    /** The selected dot changes without growing. */
    public EFBanner disableIndicatorAnimate() {
        this.indicatorAnimate = false;
        return this;
    }

    /** Builds the pages and starts auto play. */
    public EFBanner start() {
        // A new adapter, whose getItemPosition returns POSITION_NONE, makes every page rebuild
        // from the current list; the dots reset to the first one.
        pager.setAdapter(new BannerAdapter());
        buildIndicator();
        updateIndicator(0);
        // Also resumes auto play, so start() or update() undoes an earlier stopAutoPlay.
        startAutoPlay();
        return this;
    }

    /** Replaces the images, keeping the loader and listener. */
    public void update(List<?> list) {
        setImages(list);
        start();
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing first keeps a single pending advance however often this is called.
        removeCallbacks(advance);
        postDelayed(advance, DELAY_MS);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(advance);
    }

    public void releaseBanner() {
        stopAutoPlay();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // Dots are hidden with style 0 or fewer than two images but still created, so
        // updateIndicator behaves the same either way.
        indicator.setVisibility(bannerStyle == STYLE_NONE || images.size() < 2 ? GONE : VISIBLE);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View dot = indicator.getChildAt(i);
            boolean on = i == selected;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
            // The selected dot widens to a 12dp pill unless disableIndicatorAnimate was called;
            // the other dots stay 6dp squares, made round by the 3dp corner radius.
            lp.width = on && indicatorAnimate ? dp(12) : dp(6);
            dot.setLayoutParams(lp);
            if (on && selectedDrawable != null) {
                // Copies the drawable through its constant state so a view gets its own mutable
                // instance instead of sharing one; without a constant state the original drawable
                // is used.
                dot.setBackground(selectedDrawable.getConstantState() != null
                        ? selectedDrawable.getConstantState().newDrawable().mutate() : selectedDrawable);
            } else {
                GradientDrawable d = new GradientDrawable();
                d.setCornerRadius(dp(3));
                // Unselected dots are white at alpha 0x88, about half opacity.
                d.setColor(on ? Color.WHITE : 0x88FFFFFF);
                dot.setBackground(d);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending advance while detached. autoPlay stays true, but nothing reposts until
        // startAutoPlay or start() is called.
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Pages come from the loader when one is set; otherwise a plain ImageView is used,
            // which stays empty because only the loader draws images.
            ImageView view = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), view);
            }
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // The callback receives the page index, which is also the index into the
                    // images list.
                    listener.OnBannerClick(position);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes the pager drop and rebuild all pages whenever the adapter reports a data
            // change.
            return POSITION_NONE;
        }
    }
}
