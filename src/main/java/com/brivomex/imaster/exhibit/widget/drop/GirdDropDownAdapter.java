/*
 * Adapter for the option list under one DropDownMenu tab, drawing each string as a padded text
 * row. The caller marks one row as checked through setCheckItem, which redraws the list. getView
 * then colours the checked row's text with the theme colour and gives it its own background, while
 * every other row gets the default colours.
 */
package com.brivomex.imaster.exhibit.widget.drop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;

import java.util.List;

/**
 * Option list of a DropDownMenu tab; the checked row is drawn in the theme colour.
 */
public class GirdDropDownAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;
    /**
     * Row 0 starts checked, so the first option is highlighted before any setCheckItem call.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * No range check: a position outside the list leaves every row unchecked, because no row index
     * will equal it.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. Every property below is set again
        // on each call, because a recycled row still carries the colours of the row it showed
        // before.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setMinHeight((int) (44 * density));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        view.setTextSize(14);
        view.setText(items.get(position));
        boolean checked = position == checkItemPosition;
        view.setTextColor(checked ? ThemeUtils.getThemeColor() : Color.parseColor("#0F1826"));
        view.setBackgroundColor(checked ? Color.parseColor("#F7F8FA") : Color.WHITE);
        return view;
    }
}
