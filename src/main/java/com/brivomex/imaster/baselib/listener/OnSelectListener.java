package com.brivomex.imaster.baselib.listener;

import android.app.Dialog;

/**
 * Choice made in a {@code SelectDialog}: the dialog and the text of the chosen option.
 */
public interface OnSelectListener {
    void onSelect(Dialog dialog, String button);
}
