package com.brivomex.imaster.baselib;

/**
 * Strings of the base screens, copied from R.string.
 */
public final class StringRes2 {
    /** "Press again to exit". */
    public static final int base_toast_exit_app = R.string.base_toast_exit_app;

    private StringRes2() {
    }
}
