/*
 * Builds one equally wide text per title inside a framed horizontal bar and marks one index as
 * selected. After every change, refresh redraws the frame and the tab fills from mSelected and
 * mColor. A tap goes through setSelectTab and then to the listener, while calling setSelectTab
 * directly redraws without telling the listener.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Segmented tab bar: one text per tab, the selected one filled with the tab colour. A tap selects
 * the tab and tells the listener its position.
 */
public class EFTab extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<TextView> mTabs = new ArrayList<>();
    /**
     * Highlighted index; setTabData resets it to 0 when it is at or past the tab count.
     */
    private int mSelected;
    /**
     * Theme colour by default, replaced by initTabs.
     */
    private int mColor = ThemeUtils.getThemeColor();
    private OnItemClickListener mListener;

    public EFTab(Context context) {
        this(context, null);
    }

    public EFTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param selected index selected at start
     * @param color    colour of the selected tab and of the frame
     */
    public void initTabs(int selected, int color, String... titles) {
        mColor = color;
        // Set before setTabData, so that its range check and redraw use the new index and colour.
        mSelected = selected;
        setTabData(titles);
    }

    public void setupTabs(int selected, int color, String... titles) {
        initTabs(selected, color, titles);
    }

    public void setTabData(String... titles) {
        // Rebuilds from scratch, dropping the old tabs and their listeners.
        removeAllViews();
        mTabs.clear();
        // Null titles leave an empty bar, and refresh is not run.
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            // Each tab's click handler captures its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(8), dp(6), dp(8), dp(6));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectTab(position);
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
            // Zero width with weight 1 splits the bar evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs.add(tab);
        }
        // For example, selected 3 with two titles resets to 0.
        if (mSelected >= mTabs.size()) {
            mSelected = 0;
        }
        refresh();
    }

    public void setSelectTab(int position) {
        // Out-of-range indexes are ignored and nothing is redrawn.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        mSelected = position;
        refresh();
    }

    public int getSelectTab() {
        return mSelected;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private void refresh() {
        // New drawables are made on every refresh: a white box with a 1 dp border in the tab
        // colour, and for the selected tab a filled box with white text, while the other tabs get
        // no background and coloured text.
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(dp(4));
        frame.setStroke(dp(1), mColor);
        frame.setColor(Color.WHITE);
        setBackground(frame);
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            boolean selected = i == mSelected;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : mColor);
            if (selected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(dp(4));
                bg.setColor(mColor);
                tab.setBackground(bg);
            } else {
                tab.setBackground(null);
            }
        }
    }

    private int dp(float v) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()) + 0.5f);
    }
}
