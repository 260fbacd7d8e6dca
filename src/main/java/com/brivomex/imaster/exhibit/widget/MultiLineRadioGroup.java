/*
 * A ViewGroup that lays CheckedTextView chips left to right and wraps to a new row when the next
 * chip would pass the available width, with 8 dp gaps between chips and between rows. Each chip's
 * click calls toggle with the index it had when appended. checkedPosition holds the one checked
 * index, or -1, and the listener hears each change. onMeasure and onLayout run the same wrapping
 * walk, so their row breaks must stay in step.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Wrapping rows of chips with single choice; tapping the checked chip unchecks it.
 */
public class MultiLineRadioGroup extends ViewGroup {

    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    private OnCheckedChangedListener listener;
    /**
     * -1 means nothing is checked; addAll resets it to -1.
     */
    private int checkedPosition = -1;
    private final int spacing;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp truncated to pixels; chips use twice this for horizontal padding and corner radius,
        // and once for vertical padding and gaps.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.listener = listener;
    }

    /** Replaces the chips. */
    public void addAll(List<String> texts) {
        // Clears chips and selection before adding; a null or empty list leaves the group empty,
        // and the reset itself does not notify the listener.
        removeAllViews();
        checkedPosition = -1;
        if (texts != null) {
            for (String text : texts) {
                append(text);
            }
        }
    }

    public void append(String text) {
        final CheckedTextView chip = new CheckedTextView(getContext());
        chip.setText(text);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(13);
        int padH = spacing * 2;
        chip.setPadding(padH, spacing, padH, spacing);
        // The checked state set comes first because the empty set matches every state; the same
        // order holds for the background states.
        chip.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Color.WHITE, Color.parseColor("#0F1826")}));
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_checked}, chipBackground(Color.parseColor("#61399C")));
        bg.addState(new int[]{}, chipBackground(Color.parseColor("#F2F3F5")));
        chip.setBackground(bg);
        // The captured index matches the chip's child index only while chips are added through
        // append and never removed one by one.
        final int position = getChildCount();
        chip.setOnClickListener(v -> toggle(position));
        addView(chip);
    }

    private GradientDrawable chipBackground(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(spacing * 2);
        return d;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    private void toggle(int position) {
        // Tapping the checked chip unchecks it, leaves nothing checked and reports false.
        if (position == checkedPosition) {
            ((CheckedTextView) getChildAt(position)).setChecked(false);
            checkedPosition = -1;
            if (listener != null) {
                listener.onItemChecked(this, position, false);
            }
            return;
        }
        // The bounds check skips -1 and any stale index beyond the current children.
        if (checkedPosition >= 0 && checkedPosition < getChildCount()) {
            ((CheckedTextView) getChildAt(checkedPosition)).setChecked(false);
        }
        ((CheckedTextView) getChildAt(position)).setChecked(true);
        checkedPosition = position;
        if (listener != null) {
            listener.onItemChecked(this, position, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for chips, inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a chip wider than the row on an empty row instead of first
            // opening an empty one. Example: maxWidth 300, spacing 8, chips 120, 120, 80: the
            // second starts at 128, the third would end at 256 + 80 = 336 > 300, so it wraps.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x carries the trailing gap so the next fit test counts it.
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the bottom of the last row plus padding; resolveSize keeps it within the
        // parent's limit.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // The width is always the full size offered, whatever the chips need.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrapping width as onMeasure, taken from the final bounds.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Positions are relative to this view and shifted by the padding.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
