package com.brivomex.imaster.baselib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. When every permission is already granted the callback is told at
 * once; otherwise the system dialog is shown and the callback is kept by request code until the
 * screen forwards {@link #onRequestPermissionsResult(int, String[], int[])} (BaseActivity and
 * BaseFragment do).
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /** Same callback under the name some screens use. */
    public interface PermissionCallback2 extends PermissionCallback {
    }

    /** Same callback under the name some screens use. */
    public interface PermissionListener extends PermissionCallback {
    }

    private static final SparseArray<PermissionCallback> sCallbacks = new SparseArray<>();

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            if (callback != null) callback.onPermissionGranted();
            return;
        }
        sCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        String[] missing = missing(fragment.getContext(), permissions);
        if (missing.length == 0) {
            if (callback != null) callback.onPermissionGranted();
            return;
        }
        sCallbacks.put(requestCode, callback);
        fragment.requestPermissions(missing, requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, requestCode, permissions, callback);
    }

    public static void requestPermission(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissions(fragment, requestCode, permissions, callback);
    }

    public static void request(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, requestCode, permissions, callback);
    }

    public static void request(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissions(fragment, requestCode, permissions, callback);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = sCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        sCallbacks.remove(requestCode);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }

    /** Forgets every pending callback. */
    public static void release() {
        sCallbacks.clear();
    }

    /**
     * Tells the user a permission is missing and offers the app's system settings page.
     */
    public static void showPermissionDenied(final Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            if (context != null) {
                ToastUtils.show(context, "Permission denied");
            }
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("Permission denied. Open the settings to allow it?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    list.add(p);
                }
            }
        }
        return list.toArray(new String[0]);
    }
}
