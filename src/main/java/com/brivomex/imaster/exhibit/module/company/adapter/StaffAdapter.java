/*
 * Shows a list of ContactItem names in a RecyclerView, with one plain TextView per row built in
 * code and no layout file. The list is held by reference, and null is replaced by an empty list.
 * Each bind reads the name at its position. setData only swaps the list and does not notify the
 * RecyclerView, so the caller must call notifyDataSetChanged or a similar method afterwards for
 * the rows to update.
 */
package com.brivomex.imaster.exhibit.module.company.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.module.company.bean.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone contacts, one name per row (the index headers are drawn by the decoration).
 */
public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.NameHolder> {

    private final Context context;
    /**
     * Never null: both the constructor and setData replace null with a new empty list, so
     * getItemCount never sees null.
     */
    private List<ContactItem> data;

    public StaffAdapter(Context context, List<ContactItem> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setData(List<ContactItem> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Converts 14 dp to pixels using the device density, for example 42 px at density 3.0, and
        // applies it to every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // Given in sp, so the text size follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NameHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        // Sets only the name; a null name leaves the row's text empty.
        holder.name.setText(data.get(position).getName());
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        final TextView name;

        NameHolder(TextView itemView) {
            super(itemView);
            // The holder's view is itself the TextView, so name needs no findViewById lookup.
            name = itemView;
        }
    }
}
