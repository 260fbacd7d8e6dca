/*
 * Asks for READ_SMS each time the activity resumes, reports the outcome through the handler from
 * MainHandlerHolder, then closes itself. onResume calls checkAndRequestPermission, which either
 * posts 1639 and finishes at once or starts the system request with code 1638.
 * onRequestPermissionsResult matches that code and posts 1639 when the permission was granted or
 * 1640 when it was denied. A cancelled request (empty results) posts nothing but still finishes.
 */
package com.brivomex.imaster.exhibit.sms;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Desc: 这个界面的作用是完成权限申请
 * 要使用它必须在AndroidManifest.xml中注册
 * <p>
 */

public class GetPermissionActivity extends Activity  {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        com.bytedance.applog.p.a_2.a(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAndRequestPermission(Manifest.permission.READ_SMS);
    }

    private void checkAndRequestPermission(String permission) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            // 1638 must match the case in onRequestPermissionsResult; any other code falls to
            // default and the activity finishes without posting a message.
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{permission}, 1638);
        } else {
            // Already granted: report success and close at once, so the activity never shows a
            // prompt.
            MainHandlerHolder.getInstance().getHandler().sendEmptyMessage(1639);
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1638: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0) {
                    break;
                }
                // Only the first entry is checked because exactly one permission was requested.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    MainHandlerHolder.getInstance().getHandler().
                            sendEmptyMessage(1640);
                } else {
                    MainHandlerHolder.getInstance().getHandler().
                            sendEmptyMessage(1639);
                }
                break;
            }
            default:
                break;
        }
        // Runs for every request code, including cancelled and unknown ones, so the activity does
        // not remain after a result arrives.
        finish();
    }

}
