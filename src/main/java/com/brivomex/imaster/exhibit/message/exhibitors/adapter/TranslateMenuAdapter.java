/*
 * Feeds a list popup with one white, centred TextView per menu item. The view is built in code and
 * reused through convertView, and each item's id is simply its position.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the long-press popup of the business-circle feed: one text per menu item.
 */
public class TranslateMenuAdapter extends BaseAdapter {

    private final List<MenuItem> items;

    public TranslateMenuAdapter(List<MenuItem> items) {
        // A null list is replaced by an empty one, so getCount returns 0 and the popup shows no
        // rows instead of failing.
        this.items = items == null ? new ArrayList<MenuItem>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a recycled TextView is reused. Anything else, including null on first use, gets a
        // new view styled once here, so setting the title is the only work done per row.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            // The 8dp padding is converted to pixels; at a density of 3.0 it becomes 24px on every
            // side.
            int padding = (int) (8 * density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        textView.setText(getItem(position).title);
        return textView;
    }

    public static class MenuItem {
        public String title;
    }
}
