/*
 * Opens a full-screen pager over the images of a PhotoInfo, starting at its position, and closes
 * when an image is tapped. The static start method packs the PhotoInfo into the intent, and
 * onCreate reads it back, finishing at once when it is missing or has no images. A page-change
 * listener keeps the "n/total" counter in step with the pager. On first creation only, animateIn
 * waits for the first pre-draw and then scales the pager from the thumbnail's rectangle up to full
 * size. The adapter builds one ImageView per page and loads its URL with Glide.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;

/**
 * Full-screen image viewer: pages through the images of a {@link PhotoInfo} starting at its position,
 * shows "n/total", and closes on a tap. When the thumbnail's bounds are known the first image grows
 * out of them.
 */
public class PicScanActivity extends EFBaseActivity {

    public static final String EXTRA_PHOTO_INFO = "photo_info";

    private PhotoInfo photoInfo;
    private ViewPager viewPager;
    private TextView indexView;

    public static void start(Context context, PhotoInfo photoInfo) {
        // A null context, a null PhotoInfo or one with no images starts nothing, so onCreate
        // normally gets at least one image.
        if (context == null || photoInfo == null || photoInfo.getCount() == 0) {
            return;
        }
        Intent intent = new Intent(context, PicScanActivity.class);
        intent.putExtra(EXTRA_PHOTO_INFO, photoInfo);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Turning off the default enter transition leaves the zoom in animateIn as the only
        // visible entry effect.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_scan);
        hiddenToolBar();
        photoInfo = getIntent().getParcelableExtra(EXTRA_PHOTO_INFO);
        // Guards against an intent that did not come through start.
        if (photoInfo == null || photoInfo.getCount() == 0) {
            finish();
            return;
        }
        viewPager = findViewById(R.id.vp_pic_scan);
        indexView = findViewById(R.id.tv_pic_scan_index);
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int start = photoInfo.getPosition();
        // Jumps to the start page without smooth scrolling.
        viewPager.setCurrentItem(start, false);
        // When start is 0 the current item does not change, so onPageSelected may not fire; the
        // explicit call sets the counter in every case.
        showIndex(start);
        // On recreation, for example after rotation, the pager is shown at full size without
        // replaying the zoom.
        if (savedInstanceState == null) {
            animateIn(photoInfo.getBounds(start));
        }
    }

    /**
     * Returns -1 when onCreate finished early and never set up the pager.
     */
    public int getCurrentIndex() {
        return viewPager == null ? -1 : viewPager.getCurrentItem();
    }

    private void showIndex(int position) {
        // A single image hides the counter; position 2 of 5 images shows "3/5".
        if (photoInfo.getCount() > 1) {
            indexView.setVisibility(View.VISIBLE);
            indexView.setText((position + 1) + "/" + photoInfo.getCount());
        } else {
            indexView.setVisibility(View.GONE);
        }
    }

    /** Scales the pager from the thumbnail's screen bounds to full size. */
    private void animateIn(final Rect from) {
        if (from == null || from.isEmpty()) {
            return;
        }
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the zoom runs only on the first draw.
                viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                viewPager.getLocationOnScreen(location);
                int width = viewPager.getWidth();
                int height = viewPager.getHeight();
                // A pager that still has no size is drawn unscaled, and since the listener is
                // already gone the zoom is skipped.
                if (width == 0 || height == 0) {
                    return true;
                }
                // The two axes scale separately: a 270x270 thumbnail over a 1080x1920 pager gives
                // 0.25 and about 0.14.
                float scaleX = from.width() / (float) width;
                float scaleY = from.height() / (float) height;
                // With the pivot at the top-left corner, the translation below puts that corner on
                // the thumbnail's corner; a thumbnail at (30, 600) over a pager at (0, 0) starts
                // shifted by (30, 600).
                viewPager.setPivotX(0);
                viewPager.setPivotY(0);
                viewPager.setScaleX(scaleX);
                viewPager.setScaleY(scaleY);
                viewPager.setTranslationX(from.left - location[0]);
                viewPager.setTranslationY(from.top - location[1]);
                viewPager.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(250).start();
                return true;
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the tap on an image, fades the screen out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoInfo.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Loading through the activity ties the request to its lifecycle, and the same
            // drawable serves as placeholder and error image.
            Glide.with(PicScanActivity.this)
                    .load(photoInfo.getUrls().get(position))
                    .placeholder(R.drawable.sy_zhttbanner_img)
                    .error(R.drawable.sy_zhttbanner_img)
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
