/*
 * Shows one non-cancelable account-timeout dialog for the whole app through a single shared
 * instance. show broadcasts a forced-offline action, shows the dialog and remembers it together
 * with the activity it belongs to; its only button dismisses the dialog and passes the remembered
 * activity to the caller's OnExitListener. A repeat call for the same activity while the dialog is
 * up does nothing, and a call from another activity replaces the dialog.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

/**
 * 退出dialog
 **/
public class ExitDialog {
    public interface OnExitListener {
        void onExit(Activity activity);
    }

    private ExitDialog() {
    }

    public static final int TYPE_LOGGED_OUT_OTHER_DEVICE = 1;  //在其它设备登录了

    public static final int TYPE_LOGGED_OUT_TIME_OUT = 2;  //登录超时

    private AlertDialog mDialog;

    public static ExitDialog getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        private static final ExitDialog instance = new ExitDialog();
    }

    /**
     * The activity the current dialog was shown in; show compares it by identity, and the button
     * click passes it to the listener.
     */
    private Activity mActivity;

    public synchronized void show(final Activity activity, final OnExitListener listener, int type) {
        if (null == activity) return;
        // Only a dialog that is showing blocks the call or gets replaced; a dismissed one is
        // simply overwritten below.
        if (mDialog != null && mDialog.isShowing()) {
            if (mActivity == activity) {
                return;
            } else {
                mDialog.dismiss();
            }
        }

        mActivity = activity;
        final String title = mActivity.getResources().getString(R.string.dialog_tips);
        final String content = mActivity.getResources().getString(R.string.dialog_account_timeout);
        final String cancel = mActivity.getResources().getString(R.string.dialog_account_login_again);

        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        a_2.a(dialog, which);
                        dialog.dismiss();
                        if (listener != null) {
                            // Passes mActivity as read at click time, which is the activity from
                            // the latest show.
                            listener.onExit(mActivity);
                        }
                    }
                });

        final AlertDialog exitDialog = builder.create();
        exitDialog.setOnShowListener((DialogInterface dialogInterface) -> {
            AlertDialog dialog = (AlertDialog) dialogInterface;
            // The builder sets no negative button, so this lookup is null-checked; the positive
            // button exists once the dialog is shown.
            Button mButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (mButton != null) {
                mButton.setTextColor(ThemeUtils.getThemeColor());
            }
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(ThemeUtils.getThemeColor());
        });

        // If sending or showing throws, the exception is printed and mDialog keeps its earlier
        // value, so this failed attempt does not block the next call.
        try {
            BroadcastHelper.getInstance().send(activity, "com.brivomex.fashionshow.live.FORCE_OFFLINE");
            exitDialog.show();
            mDialog = exitDialog;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
