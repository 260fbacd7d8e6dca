/*
 * Gives the FlowLayout one chip per activity type, built in code. The label is chosen by the app
 * language, and the text and background colours switch on the checked state, so the tag layout's
 * selection drives the look. Checked chips use the theme colour read when each chip is built.
 */
package com.brivomex.imaster.exhibit.widget.drop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

/**
 * Chips of the live screening types (one per activity type, localised name).
 */
public class ConstellationAdapter extends TagAdapter<LiveActivityTypeResponse> {

    private final Context context;

    public ConstellationAdapter(Context context, List<LiveActivityTypeResponse> types) {
        super(types);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, LiveActivityTypeResponse type) {
        TextView chip = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding is 12dp across and 6dp down, truncated to pixels.
        chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(13);
        boolean chinese = LanguageUtils.isChinese(context);
        // English is shown only when the app is not in Chinese and the type has an English name.
        chip.setText(chinese || TextUtils.isEmpty(type.getEnName()) ? type.getName() : type.getEnName());
        int theme = ThemeUtils.getThemeColor();
        // State lists match in order, so the checked entry must come before the empty default;
        // reversed, the default would match every state.
        chip.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Color.WHITE, Color.parseColor("#0F1826")}));
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_checked}, round(theme, density));
        bg.addState(new int[]{}, round(Color.parseColor("#F2F3F5"), density));
        chip.setBackground(bg);
        return chip;
    }

    /**
     * Returns a fresh drawable on each call so the two states never share one; the 4dp radius is
     * 12px at density 3.
     */
    private static GradientDrawable round(int color, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(4 * density);
        return d;
    }
}
