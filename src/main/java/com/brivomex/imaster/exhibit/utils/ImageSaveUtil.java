/*
 * Writes a bitmap as a PNG into the shared Pictures collection and reports success. On Android 10
 * and later it goes through a MediaStore entry. On older versions it writes the file directly and
 * asks the media scanner to index it so the gallery shows it.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap into the device gallery.
 */
public class ImageSaveUtil {

    /** Saves as PNG under Pictures; returns whether it was written. */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        // The current time in milliseconds makes the name differ between saves.
        String name = "IMG_" + System.currentTimeMillis() + ".png";
        boolean saved;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // Inserting the row creates the target entry. A null URI is turned into an
                // IOException so it reaches the common failure path.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    throw new IOException("no media uri");
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // PNG is lossless, so the quality value 100 has no effect. A null stream
                    // counts as not saved.
                    saved = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // The scan request lets the gallery index the new file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (IOException | SecurityException e) {
            // Storage failures and a denied permission (SecurityException) end as false.
            e.printStackTrace();
            saved = false;
        }
        return saved;
    }
}
