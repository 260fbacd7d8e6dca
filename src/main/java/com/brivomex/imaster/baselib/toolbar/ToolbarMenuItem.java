/*
 * Mutable holder for one toolbar action: icon resource, title, title colour and click listener,
 * each read back through its getter. setIcon, setText and setOnItemClickListener write the same
 * fields as setIconRes, setTitle and setOnClickListener, so either name of each pair works.
 */
package com.brivomex.imaster.baselib.toolbar;

import android.view.View;

/**
 * One action at the right of the toolbar (BaseActivity.addRightIcon): an icon and/or a title,
 * and its click listener.
 */
public class ToolbarMenuItem {

    /**
     * Stays 0 until set; 0 is never a valid resource id.
     */
    private int iconRes;
    private String title;
    /**
     * Stays 0 until set, and 0 as a colour int is fully transparent black.
     */
    private int titleColor;
    private View.OnClickListener onClickListener;

    public ToolbarMenuItem() {
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIcon(int iconRes) {
        setIconRes(iconRes);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        setTitle(text);
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }
}
