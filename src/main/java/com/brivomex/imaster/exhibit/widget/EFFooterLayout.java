/*
 * A full-width list footer holding one centred grey "no more" text with 12 dp of vertical padding,
 * built entirely in code. setFooterMarginBottom adds extra space below the text and returns the
 * footer so the call can be chained after construction.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;

/**
 * List footer "— no more —" added under the last page of a list.
 */
public class EFFooterLayout extends LinearLayout {

    private final TextView textView;

    public EFFooterLayout(Context context) {
        this(context, null);
    }

    public EFFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Sets its own layout params so the footer fills the width even when added to a parent
        // without supplying params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setText(R.string.widget_footer_no_more);
        textView.setTextColor(Color.parseColor("#9BA2AC"));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        int pad = dp(12);
        textView.setPadding(0, pad, 0, pad);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 gives (int)(31.5 + 0.5) = 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Space under the footer text, in dp. */
    public EFFooterLayout setFooterMarginBottom(int marginDp) {
        // The cast holds because the text was added with this class's LinearLayout params; setting
        // them back requests a new layout so the margin takes effect.
        LayoutParams lp = (LayoutParams) textView.getLayoutParams();
        lp.bottomMargin = dp(marginDp);
        textView.setLayoutParams(lp);
        return this;
    }
}
