/*
 * Shows short messages or custom views as toasts, cancelling the toast this class showed before,
 * so at most one of its toasts is up. Every show call goes through runOnMain, which runs the work
 * at once on the main thread or posts it there. The static sToast field holds the current toast so
 * that the next call can cancel it.
 */
package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivomex.imaster.baselib.BaseApp;

/**
 * One reused Toast, always shown on the main thread.
 */
public class ToastUtils {

    private static Toast sToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final CharSequence text, final int duration) {
        // A null context or an empty text shows nothing and posts nothing.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancel();
                // Built on the application context instead of the caller's.
                sToast = Toast.makeText(context.getApplicationContext(), text, duration);
                sToast.show();
            }
        });
    }

    /**
     * Resolves the string through the app-wide context; when BaseApp.getApp returns null the call
     * does nothing.
     */
    public static void show(int resId) {
        Context app = BaseApp.getApp();
        if (app != null) {
            show(app, app.getString(resId));
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    /**
     * Shows a custom view as a toast at the given gravity and vertical offset.
     */
    public static void showView(final View view, final int gravity, final int yOffset) {
        if (view == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancel();
                sToast = new Toast(view.getContext().getApplicationContext());
                sToast.setView(view);
                sToast.setGravity(gravity, 0, yOffset);
                sToast.setDuration(Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void runOnMain(Runnable r) {
        // Called from the main thread, the toast is shown before the method returns; from any
        // other thread it appears once the main looper runs the posted runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
