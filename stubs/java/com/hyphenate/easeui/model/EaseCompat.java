/* Stand-in for hyphenate EaseUI 3.x (a source module, never published to a registry): only the members this app calls. */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class EaseCompat {

    private EaseCompat() {
    }

    /**
     * A content:// Uri for the file through the app's FileProvider (authority
     * "<package>.fileprovider") from Android 7 on, a file:// Uri before.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
