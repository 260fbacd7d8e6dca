/*
 * Hides the soft keyboard through InputMethodManager, addressing the window a given view belongs
 * to; the Activity form picks that view itself.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the view's window token is used, so any view attached to the window works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Uses the focused view, or the window's decor view when nothing has focus. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view supplies the window token when no view has focus.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }
}
