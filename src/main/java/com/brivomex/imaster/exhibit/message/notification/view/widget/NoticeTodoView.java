/*
 * Shows a to-do notice as a title above a vertical list of bullet lines. setTitle hides the title
 * when it is empty. setContent reuses, adds or removes line views so their count matches the list,
 * and getContentCount reports that count.
 */
package com.brivomex.imaster.exhibit.message.notification.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A to-do notice: a bold title and one line per to-do item, each led by a bullet.
 */
public class NoticeTodoView extends LinearLayout {

    private final TextView titleView;
    private final LinearLayout contentLayout;

    public NoticeTodoView(Context context) {
        this(context, null);
    }

    public NoticeTodoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.parseColor("#222222"));
        // Fake bold thickens the strokes of the default typeface without needing a bold font.
        titleView.getPaint().setFakeBoldText(true);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        // Holds only the bullet lines, so its child count equals the number of to-do items.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // An empty or null title hides the view.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** One line per entry; lines of a previous call are replaced. */
    public void setContent(List<String> contents) {
        // null clears all lines.
        int count = contents == null ? 0 : contents.size();
        // Trims surplus lines from the end: 4 lines and 2 items keep the first 2.
        while (contentLayout.getChildCount() > count) {
            contentLayout.removeViewAt(contentLayout.getChildCount() - 1);
        }
        // 4dp in pixels, applied as top spacing only to newly created lines; reused lines keep
        // theirs.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView line;
            if (i < contentLayout.getChildCount()) {
                line = (TextView) contentLayout.getChildAt(i);
            } else {
                line = new TextView(getContext());
                line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                line.setTextColor(Color.parseColor("#555555"));
                line.setPadding(0, padding, 0, 0);
                contentLayout.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Each item gets a bullet and a space in front, so "Sign contract" becomes "• Sign
            // contract".
            line.setText("\u2022 " + contents.get(i));
        }
    }

    public int getContentCount() {
        return contentLayout.getChildCount();
    }
}
