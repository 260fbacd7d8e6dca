/*
 * Shows staff records in a RecyclerView and routes each row's two taps: one to the edit screen for
 * that record and one to an OnUnbindListener with the row's current position. The adapter keeps
 * its own copy of the list, so later changes to the caller's list are not seen. removeItem edits
 * that copy and notifies the view itself. setData only swaps the copy, so the caller must trigger
 * a refresh afterwards.
 */
package com.brivomex.imaster.exhibit.module.staff.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistEditActivity;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The exhibitor's staff: name, job title and contact per row. A row opens the edit form, its
 * unbind button asks the listener to confirm the unbinding.
 */
public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.StaffHolder> {

    public interface OnUnbindListener {
        void showUnbindDialog(int position);
    }

    private final Context context;
    private List<EmployeeDetailData> data;
    private OnUnbindListener onUnbindListener;

    public StaffListAdapter(Context context, List<EmployeeDetailData> data) {
        this.context = context;
        // Copying gives the adapter sole ownership of its list. A null input becomes an empty
        // list, so getItemCount returns 0 instead of failing.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public void setOnUnbindListener(OnUnbindListener listener) {
        this.onUnbindListener = listener;
    }

    public void setData(List<EmployeeDetailData> data) {
        // No notify call is made here, so the list shows the new data only after the caller
        // triggers a refresh such as notifyDataSetChanged.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public void removeItem(int position) {
        // Out-of-range positions, such as -1 or one past the end, are ignored instead of throwing.
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up, so their bindings are refreshed too. With 5 items
        // and position 1 removed, 4 remain, and rows 1 to 3 are rebound (count 4 - 1 = 3).
        notifyItemRangeChanged(position, data.size() - position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Stable ids from the staff id (setHasStableIds(true) is used by the list screen). */
    @Override
    public long getItemId(int position) {
        String id = data.get(position).getId();
        // A missing id falls back to the row position. Equal id strings always yield the same item
        // id, because String.hashCode depends only on the characters.
        return id == null ? position : id.hashCode();
    }

    @NonNull
    @Override
    public StaffHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StaffHolder(LayoutInflater.from(context).inflate(R.layout.item_staff_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StaffHolder holder, int position) {
        EmployeeDetailData item = data.get(position);
        holder.name.setText(item.getName());
        holder.post.setText(item.getPost());
        holder.post.setVisibility(TextUtils.isEmpty(item.getPost()) ? View.GONE : View.VISIBLE);
        // The mobile number is preferred. The e-mail appears only when the mobile is null or
        // empty, and the line is hidden when both are empty.
        String contact = !TextUtils.isEmpty(item.getMobile()) ? item.getMobile() : item.getEmail();
        holder.contact.setText(contact);
        holder.contact.setVisibility(TextUtils.isEmpty(contact) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because
            // removals shift rows without rebinding every holder. NO_POSITION means the holder is
            // in transition, so the click is dropped.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                ReceptionistEditActivity.startEdit(context, data.get(pos));
            }
        });
        holder.unbind.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onUnbindListener != null && pos != RecyclerView.NO_POSITION) {
                onUnbindListener.showUnbindDialog(pos);
            }
        });
    }

    /**
     * Holds the four text views of one inflated item_staff_list row, looked up once when the
     * holder is created.
     */
    static class StaffHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView post;
        final TextView contact;
        final TextView unbind;

        StaffHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_staff_name);
            post = itemView.findViewById(R.id.tv_staff_post);
            contact = itemView.findViewById(R.id.tv_staff_contact);
            unbind = itemView.findViewById(R.id.tv_staff_unbind);
        }
    }
}
