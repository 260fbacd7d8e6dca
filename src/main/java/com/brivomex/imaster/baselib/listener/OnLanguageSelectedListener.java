package com.brivomex.imaster.baselib.listener;

import android.app.Dialog;

/**
 * Item chosen in a bottom selection dialog: the dialog and the chosen text.
 */
public interface OnLanguageSelectedListener {
    void onSelected(Dialog dialog, String item);
}
