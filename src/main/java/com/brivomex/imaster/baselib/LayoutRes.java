package com.brivomex.imaster.baselib;

/**
 * Layouts of the base screens, copied from R.layout.
 */
public final class LayoutRes {
    /** Root of every BaseActivity: app bar with toolbar, content frame, empty-view stub. */
    public static final int base_activity_root = R.layout.base_activity_root;
    /** Default centred toolbar title. */
    public static final int base_activity_title = R.layout.base_activity_title;
    /** One toolbar action (icon and/or text) added by BaseActivity.addRightIcon. */
    public static final int base_view_toolbar_right_icon = R.layout.base_view_toolbar_right_icon;

    private LayoutRes() {
    }
}
