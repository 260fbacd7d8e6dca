/*
 * Launches the picker's grid activity after writing the selection options into the shared
 * ImagePicker singleton, and compresses a chosen image with Luban on a background thread. Every
 * opener runs configure and then start, because the singleton keeps the last settings between
 * calls. Results arrive in the caller's onActivityResult under the request code passed to start.
 * Compressed files come back through PhotoCaptureCallback on the main thread.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.zibin.luban.Luban;

/**
 * Opens the image picker (results come back under ImagePicker.EXTRA_RESULT_ITEMS) and compresses
 * a picked image before upload.
 */
public class ImagePickUtils {

    /** Request code of the openers that take none. */
    public static final int REQUEST_CODE_PICK = 100;
    /** Boolean extra of ImageGridActivity that opens the camera at once. */
    private static final String EXTRA_TAKE_PHOTO = "TAKE";

    /**
     * One worker thread, so compressions run one after another in submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Posts callbacks back onto the main thread so they may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Receives the compressed file on the main thread, null when compression failed. */
    public interface PhotoCaptureCallback {
        void onFileReady(File file);
    }

    /**
     * Options persist on the singleton. The crop focus and output size are written only when
     * cropping and both sizes are positive; otherwise the picker keeps whatever size it held
     * before.
     */
    private static void configure(boolean multi, boolean crop, int limit, int width, int height) {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(new GlideImageLoader());
        picker.setShowCamera(true);
        picker.setMultiMode(multi);
        picker.setSelectLimit(limit);
        picker.setCrop(crop);
        if (crop && width > 0 && height > 0) {
            picker.setFocusWidth(width);
            picker.setFocusHeight(height);
            picker.setOutPutX(width);
            picker.setOutPutY(height);
        }
    }

    /**
     * The take-photo extra makes the grid activity open the camera straight away instead of
     * showing the gallery.
     */
    private static void start(Activity activity, boolean takePhoto, int requestCode) {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        if (takePhoto) {
            intent.putExtra(EXTRA_TAKE_PHOTO, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // ---- openers returning under request code 100 ----

    /** crop: crop to width x height px. */
    public static void openPicker(Activity activity, boolean multi, boolean crop, int limit, int width, int height) {
        configure(multi, crop, limit, width, height);
        start(activity, false, REQUEST_CODE_PICK);
    }

    public static void openImagePicker(Activity activity, boolean multi, boolean crop, int limit, int width, int height) {
        openPicker(activity, multi, crop, limit, width, height);
    }

    /** Opens the camera directly. */
    public static void takePhoto(Activity activity, boolean multi, boolean crop, int limit, int width, int height) {
        configure(multi, crop, limit, width, height);
        start(activity, true, REQUEST_CODE_PICK);
    }

    // ---- cropping openers with a request code ----

    /** Picks and crops to the focus size (px). */
    public static void openImagePicker(Activity activity, boolean multi, int limit, float width, float height, int requestCode) {
        // Float sizes are rounded to whole pixels, e.g. 299.6 becomes 300; crop is always on here.
        configure(multi, true, limit, Math.round(width), Math.round(height));
        start(activity, false, requestCode);
    }

    public static void pickImage(Activity activity, boolean multi, int limit, float width, float height, int requestCode) {
        openImagePicker(activity, multi, limit, width, height, requestCode);
    }

    public static void selectCropImage(Activity activity, boolean multi, int limit, float width, float height, int requestCode) {
        openImagePicker(activity, multi, limit, width, height, requestCode);
    }

    public static void selectImage(Activity activity, boolean multi, boolean crop, int limit, int requestCode) {
        // With zero sizes, no focus size is written.
        configure(multi, crop, limit, 0, 0);
        start(activity, false, requestCode);
    }

    // ---- processing ----

    /** Compresses the picked image off the main thread and hands the file back on it. */
    public static void compressImage(Activity activity, ImageItem item, PhotoCaptureCallback callback) {
        // A missing item or path reports null at once, on the calling thread, without queueing any
        // work.
        if (item == null || item.path == null) {
            callback.onFileReady(null);
            return;
        }
        final String path = item.path;
        // The application context is taken so the queued task keeps no reference to the activity.
        final android.content.Context context = activity.getApplicationContext();
        EXECUTOR.execute(() -> {
            File result;
            try {
                List<File> files = Luban.with(context).load(path).get();
                // Luban returns a list for the loaded path. Its first file is the result, or null
                // if the list is null or empty.
                result = files == null || files.isEmpty() ? null : files.get(0);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                result = null;
            }
            final File file = result;
            // The file, or null after any caught failure, is delivered through the main handler.
            MAIN.post(() -> callback.onFileReady(file));
        });
    }

    public static void handleSelectedImage(Activity activity, ImageItem item, PhotoCaptureCallback callback) {
        compressImage(activity, item, callback);
    }

    public static void cropImage(Activity activity, ImageItem item, PhotoCaptureCallback callback) {
        compressImage(activity, item, callback);
    }
}
