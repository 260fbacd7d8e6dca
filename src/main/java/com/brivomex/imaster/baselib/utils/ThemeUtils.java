package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * Theme colours of the running exhibition and the drawables made from them. Values start at the
 * default purple until the setters run with the colours of the theme configuration; invalid or
 * empty colour strings keep the previous value.
 */
public class ThemeUtils {

    public static final String DEFAULT_COLOR = "#61399c";

    private static int sThemeColor = Color.parseColor(DEFAULT_COLOR);
    private static int sNavigationStart = sThemeColor;
    private static int sNavigationEnd = sThemeColor;
    private static int sHeaderStart = sThemeColor;
    private static int sHeaderEnd = sThemeColor;
    private static int sButtonStart = sThemeColor;
    private static int sButtonEnd = sThemeColor;

    // ---- setters

    public static void setThemeColor(int color) {
        sThemeColor = color;
    }

    /**
     * Navigation (toolbar/status bar) gradient; its start colour also becomes the theme colour.
     */
    public static void setNavigationColor(String start, String end) {
        Integer s = parse(start);
        Integer e = parse(end);
        if (s != null) {
            sNavigationStart = s;
            sThemeColor = s;
        }
        if (e != null) {
            sNavigationEnd = e;
        } else if (s != null) {
            sNavigationEnd = s;
        }
    }

    public static void setNavigationColors(String start, String end) {
        setNavigationColor(start, end);
    }

    public static void setHeaderColor(String start, String end) {
        Integer s = parse(start);
        Integer e = parse(end);
        if (s != null) sHeaderStart = s;
        if (e != null) sHeaderEnd = e; else if (s != null) sHeaderEnd = s;
    }

    public static void setButtonColor(String start, String end) {
        Integer s = parse(start);
        Integer e = parse(end);
        if (s != null) sButtonStart = s;
        if (e != null) sButtonEnd = e; else if (s != null) sButtonEnd = s;
    }

    // ---- colours

    public static int getThemeColor() {
        return sThemeColor;
    }

    public static int getPrimaryColor() {
        return getThemeColor();
    }

    /**
     * @return the theme colour as "rrggbb" hex, without "#" (the {@code bgcolor} parameter of H5
     * page URLs)
     */
    public static String getBgColor() {
        return String.format("%06x", 0xFFFFFF & sThemeColor);
    }

    public static String getThemeColorString() {
        return getBgColor();
    }

    public static String getThemeColorValue() {
        return getBgColor();
    }

    public static String getBackgroundColor() {
        return getBgColor();
    }

    // ---- full-bleed gradients

    public static Drawable getThemeBackground() {
        return gradient(sNavigationStart, sNavigationEnd, 0);
    }

    public static Drawable getThemeDrawable() {
        return getThemeBackground();
    }

    public static Drawable getToolbarBackground() {
        return getThemeBackground();
    }

    public static Drawable getTopBarBackground() {
        return getThemeBackground();
    }

    public static Drawable getThemeBackground(Context context) {
        return getThemeBackground();
    }

    public static Drawable getThemeDrawable(Context context) {
        return getThemeBackground();
    }

    public static Drawable getHeaderBackground() {
        return gradient(sHeaderStart, sHeaderEnd, 0);
    }

    // ---- rounded button backgrounds (radius in px)

    public static Drawable getThemeBackground(Context context, int radius) {
        return gradient(sButtonStart, sButtonEnd, radius);
    }

    public static Drawable getThemeRoundDrawable(Context context, int radius) {
        return getThemeBackground(context, radius);
    }

    public static Drawable createRoundBackground(Context context, int radius) {
        return getThemeBackground(context, radius);
    }

    public static Drawable getRoundBackground(Context context, int radius) {
        return getThemeBackground(context, radius);
    }

    public static Drawable getRoundThemeBackground(Context context, int radius) {
        return getThemeBackground(context, radius);
    }

    public static Drawable getRoundedBackground(Context context, int radius) {
        return getThemeBackground(context, radius);
    }

    public static Drawable getRoundThemeDrawable(Context context, int radius) {
        return getThemeBackground(context, radius);
    }

    // ---- outline in the theme colour

    public static Drawable createRoundedBackground(int radius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(Math.max(1, strokeWidth), sThemeColor);
        return drawable;
    }

    public static Drawable getStrokeDrawable(int radius, int strokeWidth) {
        return createRoundedBackground(radius, strokeWidth);
    }

    // ---- solid colour

    public static Drawable getColorDrawable(Context context, int color) {
        return new ColorDrawable(color);
    }

    public static Drawable getSolidDrawable(Context context, int color) {
        return getColorDrawable(context, color);
    }

    private static Drawable gradient(int start, int end, int radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (radius > 0) {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    private static Integer parse(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        String c = color.trim();
        if (!c.startsWith("#")) {
            c = "#" + c;
        }
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
