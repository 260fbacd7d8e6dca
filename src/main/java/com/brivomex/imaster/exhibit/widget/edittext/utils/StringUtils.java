package com.brivomex.imaster.exhibit.widget.edittext.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brivomex.imaster.baselib.utils.ThemeUtils;

/**
 * Text helpers of the edit widgets.
 */
public class StringUtils {

    /** Null, empty or blank. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The template with the value put in at its "%s" (appended when there is none), the value
     * drawn in the theme colour.
     */
    public static CharSequence getCharSequence(Context context, String template, String value) {
        String safeValue = value == null ? "" : value;
        String safeTemplate = template == null ? "" : template;
        String text;
        int start;
        int at = safeTemplate.indexOf("%s");
        if (at >= 0) {
            text = safeTemplate.substring(0, at) + safeValue + safeTemplate.substring(at + 2);
            start = at;
        } else {
            text = safeTemplate + safeValue;
            start = safeTemplate.length();
        }
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(safeValue)) {
            span.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor()), start, start + safeValue.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
