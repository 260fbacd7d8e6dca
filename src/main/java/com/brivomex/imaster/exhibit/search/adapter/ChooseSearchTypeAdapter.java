/*
 * Adapts a list of Entry objects to a list-based popup, one centred text row per entry, building
 * each row in code with no layout file. Rows are reused when the list hands back a TextView.
 */
package com.brivomex.imaster.exhibit.search.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the search-type popup: one text per entry.
 */
public class ChooseSearchTypeAdapter extends BaseAdapter {

    /** One choice of the popup. */
    public static class Entry {
        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    private final List<Entry> entries;

    public ChooseSearchTypeAdapter(List<Entry> entries) {
        // A null list becomes an empty one, giving a count of zero; a non-null list is kept as the
        // same object, not copied.
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a TextView can be reused; anything else gets a new row, which is styled once when
        // it is created.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(parent.getContext());
            // 12dp is converted to pixels at the screen's density, for example 24 px at density 2,
            // and the cast drops any fraction.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        // Only the text changes on reuse, and a null content shows an empty row.
        textView.setText(entries.get(position).content);
        return textView;
    }
}
