package com.brivomex.imaster.exhibit.utils;

import android.widget.TextView;

/**
 * Collapsed ("全文") form of long post texts.
 */
public class ExpandableTextUtils {

    /** Characters shown while collapsed. */
    public static final int MAX_COLLAPSED_LENGTH = 100;

    public static boolean isOverflow(String text) {
        return text != null && text.length() > MAX_COLLAPSED_LENGTH;
    }

    /** Shows the first MAX_COLLAPSED_LENGTH characters followed by "…" (the whole text if shorter). */
    public static void setCollapsedText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (isOverflow(text)) {
            textView.setText(text.substring(0, MAX_COLLAPSED_LENGTH) + "…");
        } else {
            textView.setText(text);
        }
    }
}
