package com.brivomex.imaster.exhibit.utils.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Headless fragment that asks for permissions and hands the answer to a listener, so the host
 * activity needs no onRequestPermissionsResult code.
 */
public class PermissionRequestFragment extends Fragment {

    private static final String TAG = "utils.permission.request";
    private static final int REQUEST_CODE = 0x5A1;

    interface ResultListener {
        /** grants is empty when the request was dismissed. */
        void onResult(String[] permissions, int[] grants);
    }

    private ResultListener listener;
    private String[] pending;

    static void request(FragmentActivity activity, String[] permissions, ResultListener listener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionRequestFragment fragment = (PermissionRequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.listener = listener;
        fragment.pending = permissions;
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        ResultListener l = listener;
        listener = null;
        l.onResult(permissions.length == 0 ? pending : permissions, grantResults);
    }

    static boolean granted(int result) {
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
