/*
 * Reads the active network from ConnectivityManager on each call. From it, the methods return
 * either a connected flag or a coarse type. The availability aliases all delegate to
 * isNetworkAvailable. openNetworkSettings is the only instance method and opens the system
 * wireless settings, with the general settings page as a fallback.
 */
package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Connectivity checks. All names answer the same question: is there a connected network?
 */
public class NetworkUtils {

    /**
     * Values returned by getNetworkType. NETWORK_NONE covers a null context, no active network and
     * a network that is not connected.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean checkNetwork(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * @return {@link #NETWORK_NONE}, {@link #NETWORK_MOBILE} or {@link #NETWORK_WIFI}
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * Opens the system network settings.
     */
    public void openNetworkSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a non-Activity context requires NEW_TASK; an Activity context
        // opens the screen in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // Used when no app handles the wireless settings action. It reuses the same flags, and
            // if this call also fails, the exception propagates to the caller.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(intent.getFlags()));
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        // A null context counts as no network instead of failing. The lookup uses the application
        // context.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
