package com.brivomex.imaster.exhibit.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.brivomex.imaster.baoli.R;

/**
 * Explains a refused permission and offers to ask again. When the system will no longer ask
 * ("don't ask again"), the app's settings page is opened instead and the fallback fails.
 */
public class PermissionDialogUtil {

    private final Activity activity;

    private PermissionDialogUtil(Activity activity) {
        this.activity = activity;
    }

    public static PermissionDialogUtil with(Activity activity) {
        return new PermissionDialogUtil(activity);
    }

    public void show(String title, String message, String permission, PermissionFallbackCallback callback) {
        if (activity.isFinishing()) {
            callback.onFail();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.utils_dialog_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onFail();
                })
                .setPositiveButton(R.string.utils_permission_grant, (dialog, which) -> {
                    dialog.dismiss();
                    askAgain(permission, callback);
                })
                .show();
    }

    private void askAgain(String permission, PermissionFallbackCallback callback) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                || !(activity instanceof FragmentActivity)) {
            openAppSettings();
            callback.onFail();
            return;
        }
        PermissionRequestFragment.request((FragmentActivity) activity, new String[]{permission}, (permissions, grants) -> {
            if (grants.length > 0 && PermissionRequestFragment.granted(grants[0])) {
                callback.onSuccess();
            } else {
                callback.onFail();
            }
        });
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
