/*
 * Binds the rows of the user's online meetings. Each row gets the meeting name, a time range built
 * from the start and end, and a host line, and registers the row and its details button as child
 * clicks for the screen to handle.
 */
package com.brivomex.imaster.exhibit.online.adapater;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.MyMeetingDataResponse;

import java.util.List;

/**
 * The user's online meetings (current or past): name, time and host; the row and its "details"
 * button are child clicks (the screens open the meeting's details).
 */
public class OnlineMeetingAdpter extends BaseQuickAdapter<MyMeetingDataResponse, BaseViewHolder> {

    private final Context context;

    public OnlineMeetingAdpter(Context context, @Nullable List<MyMeetingDataResponse> data) {
        super(R.layout.item_online_meeting, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMeetingDataResponse item) {
        // A null start becomes empty, so the time text never contains the word null.
        String time = item.getStartTime() == null ? "" : item.getStartTime();
        // The end is added only when it is present. Example: "09:00" and "10:00" give "09:00 -
        // 10:00". A missing end leaves "09:00". A null start with end "10:00" gives " - 10:00".
        if (!TextUtils.isEmpty(item.getEndTime())) {
            time = time + " - " + item.getEndTime();
        }
        // The host line is empty when there is no moderator name; otherwise the moderator's name
        // is formatted into the online_meeting_host string.
        helper.setText(R.id.tv_online_meeting_name, item.getMeetingName())
                .setText(R.id.tv_online_meeting_time, time)
                .setText(R.id.tv_online_meeting_host, TextUtils.isEmpty(item.getModeratorName()) ? ""
                        : context.getString(R.string.online_meeting_host, item.getModeratorName()))
                .addOnClickListener(R.id.ll_online_meeting_item, R.id.tv_online_meeting_details);
    }
}
