package media.video.kit.compress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Video compression step before upload. This build has no transcoder, so the original file is
 * kept: onStart, then onComplete("") (callers keep the picked file on an empty result).
 */
public class VideoCompressor {

    public static void compress(Context context, String sourcePath, String outputDir, CompressCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callback.onStart();
            callback.onComplete("");
        });
    }
}
