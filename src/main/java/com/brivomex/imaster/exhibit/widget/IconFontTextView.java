/*
 * A text view that draws its text with the icon font from assets/iconfont.ttf. The typeface is
 * loaded once per process into static fields and shared by every instance. If loading throws, that
 * failure is remembered too, and views keep their default typeface.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawing the app's icon font (the R.string.icon_* glyphs) from assets/iconfont.ttf.
 * Without that asset the glyph text is shown in the default font.
 */
public class IconFontTextView extends AppCompatTextView {

    public static final String FONT_ASSET = "iconfont.ttf";
    private static Typeface sTypeface;
    private static boolean sLoaded;

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = iconTypeface(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * Synchronized so only one thread runs the load. sLoaded is set before the attempt, so a
     * failed load is never retried.
     */
    private static synchronized Typeface iconTypeface(Context context) {
        if (!sLoaded) {
            sLoaded = true;
            try {
                // Uses the application's assets, so the shared typeface does not depend on the
                // context of the first view that loaded it.
                sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
            } catch (RuntimeException e) {
                sTypeface = null;
            }
        }
        return sTypeface;
    }
}
