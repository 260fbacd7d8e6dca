/*
 * Checks one runtime permission and, when it is missing, asks for it through
 * PermissionRequestFragment, reporting the outcome through a PermissionCallback. with() wraps an
 * Activity. request() first tests the current grant with ContextCompat, then needs a
 * FragmentActivity to host the prompt, and maps the fragment's result array onto onClose,
 * onGuarantee or onDeny.
 */
package com.brivomex.imaster.exhibit.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for one runtime permission and reports through PermissionCallback:
 * already held → onFinish(true); asked and granted → onGuarantee(permission, 0, true);
 * refused → onDeny(permission, 0); dismissed → onClose().
 */
public class PermissionUtil {

    private final Activity activity;

    private PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public static PermissionUtil with(Activity activity) {
        return new PermissionUtil(activity);
    }

    /** The camera permission. */
    public void request(PermissionCallback callback) {
        request(Manifest.permission.CAMERA, callback);
    }

    public void request(String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onFinish(true);
            return;
        }
        // The request fragment can only be attached to a FragmentActivity, so a plain Activity
        // gets onDeny at once, with no prompt shown.
        if (!(activity instanceof FragmentActivity)) {
            callback.onDeny(permission, 0);
            return;
        }
        PermissionRequestFragment.request((FragmentActivity) activity, new String[]{permission}, (permissions, grants) -> {
            // An empty grants array goes to onClose rather than onDeny; only the first grant is
            // read, since exactly one permission was asked for.
            if (grants.length == 0) {
                callback.onClose();
            } else if (PermissionRequestFragment.granted(grants[0])) {
                callback.onGuarantee(permission, 0, true);
            } else {
                callback.onDeny(permission, 0);
            }
        });
    }
}
