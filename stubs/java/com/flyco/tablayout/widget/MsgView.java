/* Stand-in for FlycoTabLayout (not served by any registry): only the members this app calls. */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread badge: a centred text on a red pill (a circle when the text is a single character).
 * A background or text colour set in the layout is kept.
 */
public class MsgView extends AppCompatTextView {

    private static final int DEFAULT_COLOR = Color.parseColor("#FFF55151");

    private final GradientDrawable badge = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            badge.setColor(DEFAULT_COLOR);
            setBackground(badge);
            boolean colourGiven = attrs != null
                    && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") != null;
            if (!colourGiven) {
                setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getBackground() == badge) {
            badge.setCornerRadius(h / 2f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getBackground() == badge && getText() != null && getText().length() <= 1) {
            int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        }
    }
}
