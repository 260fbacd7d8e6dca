/*
 * Loads banner images with Glide and rounds selected corners through a transform that is built
 * fresh on each call.
 */
package com.brivomex.imaster.exhibit.index.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.utils.RoundedCornersTransform;
import com.youth.banner.loader.ImageLoader;

public class BannerGlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RoundedCornersTransform transform = new RoundedCornersTransform(App.getInstance().getApplicationContext(), 10);
        transform.setCorners(false, false, true, true);
        // Nothing is read from or written to the disk cache, and one drawable serves as both
        // placeholder and error image. override(750, 250) fixes the decoded size at a 3:1 ratio
        // before the corner transform runs.
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH).placeholder(R.drawable.place_holder_banner_bg).error(R.drawable.place_holder_banner_bg).override(750, 250).transform(transform).into(imageView);
    }
}
