/*
 * AlertDialog subclass that adds nothing of its own; each constructor passes its arguments to the
 * matching AlertDialog constructor, so it behaves like the base dialog.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class EFAlertDialog extends AlertDialog{

    public EFAlertDialog(@NonNull Context context) {
        super(context);
    }

    public EFAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public EFAlertDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
