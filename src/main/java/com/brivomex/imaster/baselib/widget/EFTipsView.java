/*
 * Styles a text view in code as a tip strip: small text in the theme colour on a pale fill, with a
 * default hint when the layout gives no text. setTips just replaces the text.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivomex.imaster.baselib.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;

/**
 * Tip banner above a list: a light strip with a hint text (the layout's android:text, or the
 * default filter hint).
 */
public class EFTipsView extends AppCompatTextView {

    public EFTipsView(Context context) {
        this(context, null);
    }

    public EFTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is filled in only when the inflated attributes left the text empty.
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.basedata_tips_filter);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(ThemeUtils.getThemeColor());
        setBackgroundColor(Color.parseColor("#FFF7E8"));
        setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding is 10 dp and vertical padding half of that, for example 20 px and 10
        // px at density 2, with the px value truncated.
        int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(p, p / 2, p, p / 2);
    }

    public void setTips(CharSequence tips) {
        setText(tips);
    }
}
