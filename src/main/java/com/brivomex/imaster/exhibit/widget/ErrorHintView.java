package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line error hint under a form field (red text).
 */
public class ErrorHintView extends AppCompatTextView {

    public ErrorHintView(Context context) {
        this(context, null);
    }

    public ErrorHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || getCurrentTextColor() == Color.BLACK) {
            setTextColor(Color.parseColor("#F04B4B"));
        }
    }

    /** Shows the message, or hides the hint for an empty one. */
    public void showError(CharSequence message) {
        setText(message);
        setVisibility(message == null || message.length() == 0 ? GONE : VISIBLE);
    }
}
