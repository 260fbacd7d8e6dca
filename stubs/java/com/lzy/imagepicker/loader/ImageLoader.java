/* Stand-in for the app's fork of lzy ImagePicker (com.lzy.widget:imagepicker, not served by any registry): only the
 * members this app calls. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/** Loads picker thumbnails and previews (the app supplies a Glide implementation). */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
