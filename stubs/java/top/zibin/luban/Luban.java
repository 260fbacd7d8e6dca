/* Stand-in for Luban (top.zibin:Luban, not served by any registry): only the members this app calls. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Image compression: each loaded picture is decoded down-sampled so its long side stays near
 * 1280 px, turned upright by its EXIF orientation and re-encoded as JPEG (quality 60) into the
 * cache directory. Pictures of 100 KB or less are returned as they are. Synchronous; call it off
 * the main thread.
 */
public final class Luban {

    private static final int TARGET_LONG_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final long IGNORE_BYTES = 100 * 1024;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private final Context context;
        private final List<File> sources = new ArrayList<>();

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            sources.add(new File(path));
            return this;
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        /** Compresses every loaded picture; the result list follows the load order. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (File source : sources) {
                results.add(compress(source));
            }
            return results;
        }

        private File compress(File source) throws IOException {
            if (!source.isFile()) {
                throw new IOException("No such image: " + source);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not an image: " + source);
            }
            // The 100 KB threshold is fixed in this stub, whereas Luban's builder lets a caller
            // change it with ignoreBy.
            if (source.length() <= IGNORE_BYTES) {
                return source;
            }
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            // The sample size doubles while the long side would stay at or above 1280 px, so a
            // 5000 px side gives 2 (2500 px) but not 4 (1250 px), whereas Luban itself picks the
            // sample size from the aspect ratio and the long side.
            while (longSide / (sample * 2) >= TARGET_LONG_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            bitmap = rotate(bitmap, orientationDegrees(source));
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("Cannot encode " + source);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static int orientationDegrees(File source) {
            try {
                ExifInterface exif = new ExifInterface(source.getAbsolutePath());
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }

        private static Bitmap rotate(Bitmap bitmap, int degrees) {
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }
    }
}
