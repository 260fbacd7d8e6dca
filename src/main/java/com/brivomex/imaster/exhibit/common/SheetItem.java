/*
 * Holds one action-sheet row: an id, a label and a tap listener fixed at construction, plus a text
 * colour that defaults to dark grey #333333 and can be changed through setTextColor.
 */
package com.brivomex.imaster.exhibit.common;

import android.graphics.Color;

/**
 * One row of an action sheet (PromptDialog.showAlertSheet).
 */
public class SheetItem {

    private final int id;
    private final String text;
    private final SheetActionListener listener;
    private int textColor = Color.parseColor("#333333");

    public SheetItem(int id, String text, SheetActionListener listener) {
        this.id = id;
        this.text = text;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public SheetActionListener getListener() {
        return listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
