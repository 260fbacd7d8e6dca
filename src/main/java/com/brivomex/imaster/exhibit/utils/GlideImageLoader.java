/*
 * Feeds the image picker's grid and preview through Glide, turning each picker path into something
 * Glide can load. Grid cells are center-cropped, previews fit whole inside the view, and both
 * cache the original and the transformed data on disk.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Image loader of the image picker (grid thumbnails and previews of local files), using Glide.
 */
public class GlideImageLoader implements ImageLoader {

    private static Object source(String path) {
        if (path != null && (path.startsWith("http") || path.startsWith("content:") || path.startsWith("file:"))) {
            return Uri.parse(path);
        }
        return path == null ? null : Uri.fromFile(new File(path));
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(source(path))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(source(path))
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
