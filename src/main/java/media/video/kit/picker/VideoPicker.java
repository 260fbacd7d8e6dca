package media.video.kit.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one video from the device. The result comes back to the activity with REQUEST_CODE;
 * getVideoPath turns it into a local file path.
 */
public class VideoPicker {

    public static final int REQUEST_CODE = 188;

    /** Largest accepted video of the current pick, in bytes (0 = no limit). */
    private static long maxBytes;

    public static boolean isEnabled() {
        return true;
    }

    public static void pickVideo(Activity activity, long maxSizeBytes) {
        maxBytes = maxSizeBytes;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.media_video_pick_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /** Size in bytes of the picked video, -1 when unknown. */
    public static long getVideoSize(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return -1;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = App.getInstance().getContentResolver()
                .query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A local path of the picked video (content is copied into the app cache), or null when
     * nothing was picked, it cannot be read or it is larger than the size given to pickVideo.
     */
    public static String getVideoPath(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        Context context = App.getInstance();
        long size = getVideoSize(data);
        if (maxBytes > 0 && size > maxBytes) {
            Toast.makeText(context, R.string.media_video_too_large, Toast.LENGTH_SHORT).show();
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "picked_video");
        dir.mkdirs();
        File target = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
