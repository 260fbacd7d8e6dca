/*
 * Detects the soft keyboard opening and closing by watching the layout of an activity's decor
 * view. On each global layout it compares the visible window frame with the view's height, and it
 * calls the listener only when the open state flips. watch creates the watcher and registers the
 * layout listener in one step. The activity is held through a weak reference, so registration does
 * nothing once the activity is gone or when no listener is given.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

//安卓软键盘显示状态监听类
public class SoftKeyboardWatcher {
    private WeakReference<Activity> activityRef;
    private KeyboardListener listener;
    private SoftKeyboardWatcher(Activity activity, KeyboardListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    public void registerLayoutListener() {
        if(listener == null) {
            return;
        }
        final Activity activity = activityRef.get();
        if(activity == null) {
            return;
        }
        setListener(listener);

        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastKeyboardHeight = -1;
            Rect visibleFrame = new Rect();
            boolean lastKeyboardOpen = false;
            @Override
            public void onGlobalLayout() {
                visibleFrame.setEmpty();
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int visibleHeight = visibleFrame.height();
                int screenHeight = decorView.getHeight();
                int keyboardHeight = screenHeight - visibleHeight;
                // Height changes that do not cross the threshold, such as a resize of an already
                // open keyboard, are not reported.
                if(lastKeyboardHeight != keyboardHeight) {
                    // The keyboard counts as open when less than three quarters of the view height
                    // is visible. For example, 1500 of 2400 px gives 0.625, so it is open; 2000 of
                    // 2400 px gives about 0.83, so it is closed.
                    boolean isKeyboardOpen = (visibleHeight * 1F / screenHeight * 1F) < 0.75F;
                    if(isKeyboardOpen != lastKeyboardOpen) {
                        listener.onKeyboardChanged(keyboardHeight, isKeyboardOpen);
                        lastKeyboardOpen = isKeyboardOpen;
                    }
                }
                lastKeyboardHeight = keyboardHeight;
            }
        });
    }

    public static void watch(Activity activity, KeyboardListener listener) {
        new SoftKeyboardWatcher(activity, listener).registerLayoutListener();
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        /**
         * keyboard status changed
         * @param keyboardHeight  键盘高度
         * @param keyboardOpen  键盘是否打开
         */
        void onKeyboardChanged(int keyboardHeight, boolean keyboardOpen);
    }

}
