/* Stand-in for GSYVideoPlayer (not served by any registry): only the members this app calls.
 * Names are the ones the app's (decompiled) callers use: utils.g = NetworkUtils. */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class g {

    private g() {
    }

    /** isConnected: whether the device has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean b(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
