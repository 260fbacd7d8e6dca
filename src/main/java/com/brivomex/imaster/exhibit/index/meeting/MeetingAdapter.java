/*
 * Flattens a list of MeetingItem groups into one list of rows: a header for each group, a header
 * for each day of an open group, and a session row for each session of an open day. rows is
 * rebuilt from items and the open flags on every refresh, and the RecyclerView reads only rows, so
 * any change to items or flags must be followed by refresh. Group and day headers share one
 * layout, and MeetingTimeAdapter.bindSession draws the sessions.
 */
package com.brivomex.imaster.exhibit.index.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.home.meeting.bean.MeetingItem;
import com.brivomex.imaster.exhibit.home.meeting.listener.MeetingClickListener;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The conference agenda as expandable groups: a group (MeetingItem) opens into its days, an open
 * day (ListDayBean.isExpend) into its sessions. A tap on a group opens / closes it and is reported
 * to the listener; a tap on a day is reported (the listener turns the day and calls refresh).
 */
public class MeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Group and day rows both use the header layout; session rows use the time layout.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_DAY = 1;
    private static final int TYPE_SESSION = 2;

    /** One visible row: its type and where it comes from. */
    private static class Row {
        /**
         * group is the index in items; day is the index among that group's children, or -1 for a
         * group row.
         */
        final int type, group, day;
        final Object data;

        Row(int type, int group, int day, Object data) {
            this.type = type;
            this.group = group;
            this.day = day;
            this.data = data;
        }
    }

    private final Context context;
    private List<MeetingItem> items;
    /**
     * The flattened visible rows, rebuilt in full on every refresh.
     */
    private final List<Row> rows = new ArrayList<>();
    private MeetingClickListener listener;

    public MeetingAdapter(Context context, List<MeetingItem> items) {
        this.context = context;
        // A null list is replaced by an empty one, so buildRows and getItemCount see zero rows
        // instead of failing.
        this.items = items == null ? new ArrayList<>() : items;
        buildRows();
    }

    public void setMeetingClickListener(MeetingClickListener listener) {
        this.listener = listener;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List<MeetingItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        refresh();
    }

    /** Redraws after a group or day was opened or closed. */
    public void refresh() {
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * Example: two groups, the first open with day A (open, three sessions) and day B (closed),
     * and the second closed, give seven rows: group 0, A, three sessions, B, group 1.
     */
    private void buildRows() {
        rows.clear();
        for (int g = 0; g < items.size(); g++) {
            MeetingItem item = items.get(g);
            rows.add(new Row(TYPE_GROUP, g, -1, item));
            if (!item.getExpandState().isExpanded()) {
                continue;
            }
            for (int d = 0; d < item.getChildCount(); d++) {
                // Children must be ListDayBean objects. A null day gets no row, but the days after
                // it keep their original index d.
                MeetingResponse.DataListBean.ListDayBean day = (MeetingResponse.DataListBean.ListDayBean) item.getChildData(d);
                if (day == null) {
                    continue;
                }
                rows.add(new Row(TYPE_DAY, g, d, day));
                // A day with a null session list shows only its header, even when it is open.
                if (day.isExpend() && day.getList() != null) {
                    for (MeetingResponse.DataListBean.ListDayBean.ListBean session : day.getList()) {
                        rows.add(new Row(TYPE_SESSION, g, d, session));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SESSION ? R.layout.item_meeting_time : R.layout.item_meeting_header;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // An empty anonymous holder is enough, because binding looks up its views through
        // itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        View view = holder.itemView;
        if (row.type == TYPE_SESSION) {
            MeetingTimeAdapter.bindSession(view, (MeetingResponse.DataListBean.ListDayBean.ListBean) row.data);
            // Session rows react to no taps.
            view.setOnClickListener(null);
            return;
        }
        TextView title = view.findViewById(R.id.tv_meeting_header);
        TextView arrow = view.findViewById(R.id.tv_meeting_arrow);
        if (row.type == TYPE_GROUP) {
            MeetingItem item = (MeetingItem) row.data;
            // Groups are numbered from 1 only when there are several; for example, the second of
            // three uses meeting_group_title_n with 2. A single group uses the plain title.
            title.setText(items.size() > 1 ? context.getString(R.string.meeting_group_title_n, row.group + 1)
                    : context.getString(R.string.meeting_group_title));
            // Padding is reset because group and day rows share view holders, and a day row
            // indents its title.
            title.setPadding(0, 0, 0, 0);
            arrow.setText(item.getExpandState().isExpanded() ? "▲" : "▼");
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener runs before the toggle, so it sees the state from before the
                    // tap. getAdapterPosition gives the row's current position rather than its
                    // position at bind time.
                    listener.onMeetingChildClick(holder.getAdapterPosition(), row.group, v);
                }
                item.getExpandState().toggle();
                // refresh rebuilds every row, so the rows below shift and are rebound with new
                // listeners.
                refresh();
            });
        } else {
            MeetingResponse.DataListBean.ListDayBean day = (MeetingResponse.DataListBean.ListDayBean) row.data;
            String text = day.getDay();
            // A day with no label takes the first ten characters of its first session's start
            // date. With no sessions, the title stays empty.
            if (text == null && day.getList() != null && !day.getList().isEmpty()) {
                text = MeetingTimeAdapter.dayOf(day.getList().get(0).getActivityStartDate());
            }
            title.setText(text == null ? "" : text);
            // Converts 12 dp to pixels (for example 24 px at density 2) to indent day titles under
            // their group.
            title.setPadding((int) (12 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
            arrow.setText(day.isExpend() ? "▲" : "▼");
            // A day tap changes nothing here; the rows stay as they are until isExpend is changed
            // and refresh is called.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMeetingDayClick(holder.getAdapterPosition(), row.group, row.day, v);
                }
            });
        }
    }
}
