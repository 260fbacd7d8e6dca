package com.brivomex.imaster.baselib.widget;

import android.graphics.drawable.GradientDrawable;

import com.brivomex.imaster.baselib.utils.ThemeUtils;

/**
 * Rounded rectangle in the theme colour (button background); radius in px.
 */
public class RoundedDrawable extends GradientDrawable {

    public RoundedDrawable(int radiusPx) {
        super();
        setShape(RECTANGLE);
        setCornerRadius(radiusPx);
        setColor(ThemeUtils.getThemeColor());
    }
}
