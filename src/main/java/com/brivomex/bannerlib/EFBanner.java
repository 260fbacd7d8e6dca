/*
 * Carousel built from a ViewPager, with a page counter laid over its lower right corner.
 * setDataList copies the items into mItems, and the inner adapter turns them into pages. startPlay
 * posts the mNext Runnable on the main looper; it moves one page on and re-posts itself every
 * mDelay ms. The chain stops on stopPlay, on detaching from the window, or when there are fewer
 * than two items. Detaching drops the pending post but keeps mPlaying, so reattaching re-arms the
 * timer.
 */
package com.brivomex.bannerlib;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivomex.video.video.VideoPlayerActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image/video carousel: pages slide by themselves every {@link #setImgDelyed(int)} ms once
 * {@link #startPlay()} was called; a video page shows its cover with a play mark and opens the
 * player when tapped. A page counter sits in the lower right corner.
 */
public class EFBanner extends FrameLayout {

    private final ViewPager mPager;
    private final TextView mIndicator;
    /**
     * The adapter reads this list on every call; getDataList returns this same list object.
     */
    private final List<BannerItem> mItems = new ArrayList<>();
    /**
     * Bound to the main looper, so mNext runs on the UI thread whichever thread calls startPlay.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Default is 3000 ms; setImgDelyed never lets it go below 500.
     */
    private int mDelay = 3000;
    /**
     * Not cleared by onDetachedFromWindow, so onAttachedToWindow knows whether to resume.
     */
    private boolean mPlaying;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Returns without re-posting, which ends the chain until startPlay is called again.
            if (!mPlaying || mItems.size() < 2) {
                return;
            }
            // Wraps round after the last page, e.g. with 3 items page 2 goes to (2+1)%3 = 0, and
            // that jump back is animated too.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mItems.size(), true);
            // Each run schedules the next one.
            mHandler.postDelayed(this, mDelay);
        }
    };

    public EFBanner(Context context) {
        this(context, null);
    }

    public EFBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setBackgroundColor(0x66000000);
        // 6 dp in pixels; e.g. density 2.0 gives p=12, so padding is 24 px left/right and 6 px
        // top/bottom, and margins are 12 px left/top and 24 px right/bottom.
        int p = (int) (6 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(p * 2, p / 2, p * 2, p / 2);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        lp.setMargins(p, p, p * 2, p * 2);
        addView(mIndicator, lp);
        mPager.setAdapter(new Adapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // mItems is still empty here, so the counter starts hidden.
        updateIndicator(0);
    }

    public void setDataList(List<BannerItem> items) {
        // The list is copied, so later changes to the caller's list don't reach the pager.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // The adapter returns POSITION_NONE, so every existing page is rebuilt from the new items.
        mPager.getAdapter().notifyDataSetChanged();
        // ViewPager fires onPageSelected only when the page changes, so the counter is updated by
        // hand for the case where page 0 was already shown.
        mPager.setCurrentItem(0, false);
        updateIndicator(0);
    }

    public List<BannerItem> getDataList() {
        return mItems;
    }

    /** Time a page stays before the next one, in ms. */
    public void setImgDelyed(int delayMs) {
        // e.g. 200 becomes 500; a post already waiting keeps the delay it was scheduled with.
        this.mDelay = Math.max(500, delayMs);
    }

    public void startPlay() {
        mPlaying = true;
        // Removing first keeps repeated startPlay calls from running two chains at once.
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, mDelay);
    }

    public void stopPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mNext);
    }

    public int getCurrentItem() {
        return mPager.getCurrentItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending post from advancing a detached view; mPlaying is left as it was.
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if play was on before the detach.
        if (mPlaying) {
            startPlay();
        }
    }

    private void updateIndicator(int position) {
        // The counter shows only for two or more pages and counts from 1, e.g. position 0 of 4
        // reads "1/4".
        mIndicator.setVisibility(mItems.size() > 1 ? VISIBLE : GONE);
        mIndicator.setText((position + 1) + "/" + mItems.size());
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged destroy and recreate every page instead of keeping the
            // old ones.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final BannerItem item = mItems.get(position);
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A video without a cover leaves the image empty instead of loading null.
            if (item.getImageUrl() != null) {
                Glide.with(container.getContext()).load(item.getImageUrl()).into(image);
            }
            if (item.isVideo()) {
                ImageView play = new ImageView(container.getContext());
                play.setImageResource(android.R.drawable.ic_media_play);
                page.addView(play, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                // Only video pages get a click listener; the tap opens the player with this page's
                // video URL.
                page.setOnClickListener(v -> VideoPlayerActivity.start(v.getContext(), item.getUrl()));
            }
            // The page must be in the container before it is returned; destroyItem removes the
            // same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
