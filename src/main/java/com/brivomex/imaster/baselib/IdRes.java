/*
 * Holds the view ids used by the base screens as public static final fields, each copied from R.id
 * when the class is initialized. The private constructor means the class is only used through its
 * static fields.
 */
package com.brivomex.imaster.baselib;

/**
 * View ids used by the base screens (BaseActivity, BaseFragment), copied from R.id.
 */
public final class IdRes {
    /**
     * Each field holds the same value as the R.id field of the same name.
     */
    public static final int all_title_right_root = R.id.all_title_right_root;
    public static final int base_appbar_root = R.id.base_appbar_root;
    public static final int base_arl_toolbar_root = R.id.base_arl_toolbar_root;
    public static final int base_fl_content = R.id.base_fl_content;
    public static final int base_root_view = R.id.base_root_view;
    public static final int base_subtitle_name = R.id.base_subtitle_name;
    public static final int base_subtitle_root = R.id.base_subtitle_root;
    public static final int base_toolbar = R.id.base_toolbar;
    public static final int base_tv_toolbar_icon = R.id.base_tv_toolbar_icon;
    public static final int base_tv_toolbar_title = R.id.base_tv_toolbar_title;
    public static final int base_vs_empty = R.id.base_vs_empty;
    /** Text view inside a material Snackbar. */
    public static final int snackbar_text = R.id.snackbar_text;

    private IdRes() {
    }
}
