/*
 * Builds, in code and without a layout file, a horizontal row of a small coloured bar and a
 * TextView, padded and vertically centred. The bar colour is read from ThemeUtils only once, in
 * the constructor, so a theme colour changed later does not repaint an existing heading. The text
 * is reached only through the two accessors.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;

/**
 * Section heading: a short bar in the theme colour followed by the heading text.
 */
public class SubTitle extends LinearLayout {

    private final View mBar;
    private final TextView mText;

    public SubTitle(Context context) {
        this(context, null);
    }

    public SubTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One dp in pixels, truncated to int; every size below is a multiple of it, e.g. at
        // density 3.0 the bar is 9 by 42 px with a 24 px gap before the text.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mBar = new View(context);
        mBar.setBackgroundColor(ThemeUtils.getThemeColor());
        LayoutParams bar = new LayoutParams(3 * dp, 14 * dp);
        bar.rightMargin = 8 * dp;
        addView(mBar, bar);
        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#333333"));
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
    }

    public void setSubTitleText(String text) {
        mText.setText(text);
    }

    public String getSubTitleText() {
        return mText.getText().toString();
    }
}
