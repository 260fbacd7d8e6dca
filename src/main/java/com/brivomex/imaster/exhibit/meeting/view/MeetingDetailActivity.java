/*
 * Shows a conference agenda passed in as JSON. start serialises the response into the intent, and
 * onCreate parses it back, forces every day open and wraps each group in a MeetingItem for
 * MeetingAdapter. A day tap flips that day's open state on the shared model objects and redraws
 * the list. An agenda that is empty or parses to null shows the empty view.
 */
package com.brivomex.imaster.exhibit.meeting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.home.meeting.bean.MeetingItem;
import com.brivomex.imaster.exhibit.home.meeting.listener.MeetingClickListener;
import com.brivomex.imaster.exhibit.index.meeting.MeetingAdapter;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole conference agenda handed over by the caller (type 0: the home page's agenda, 1: the
 * user's favourite activities), every day open; a day can be closed and opened again.
 */
public class MeetingDetailActivity extends EFBaseActivity implements MeetingClickListener {

    private static final String EXTRA_MEETING = "meeting";
    private static final String EXTRA_TYPE = "type";

    private MeetingAdapter adapter;

    public static void start(Context context, MeetingResponse meeting, int type) {
        Intent intent = new Intent(context, MeetingDetailActivity.class);
        // The response travels as a JSON string and is parsed back in onCreate with the same
        // JsonUtils, so both sides rely on MeetingResponse's fields matching.
        intent.putExtra(EXTRA_MEETING, JsonUtils.toJson(meeting));
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.meeting_detail_title), true)
                .setNavigationOnClickListener(v -> finish());

        MeetingResponse meeting = JsonUtils.fromJson(getIntent().getStringExtra(EXTRA_MEETING), MeetingResponse.class);
        List<MeetingItem> items = new ArrayList<>();
        if (meeting != null && meeting.getDataList() != null) {
            for (MeetingResponse.DataListBean group : meeting.getDataList()) {
                if (group.getListDay() != null) {
                    for (MeetingResponse.DataListBean.ListDayBean day : group.getListDay()) {
                        // Only closed days are flipped because reverseExpend toggles. Calling it
                        // on a day that is already open would close it.
                        if (day != null && !day.isExpend()) {
                            day.reverseExpend();
                        }
                    }
                }
                // A group is added even when its day list is null, so it still appears as a row
                // with no days.
                items.add(new MeetingItem(group, group.getListDay(), true));
            }
        }
        RecyclerView list = findViewById(R.id.rv_meeting_detail);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeetingAdapter(this, items);
        adapter.setMeetingClickListener(this);
        list.setAdapter(adapter);
        if (items.isEmpty()) {
            showNoneDataView();
        }
    }

    @Override
    public void onMeetingChildClick(int position, int groupPosition, View v) {
        // The adapter opens and closes the group itself; the whole agenda is on screen already.
    }

    @Override
    public void onMeetingDayClick(int position, int groupPosition, int dayPosition, View v) {
        // groupPosition indexes adapter.getItems(), which holds the MeetingItem list built in
        // onCreate. Toggling changes the day bean inside that item, so refresh redraws from the
        // same objects without rebuilding the list.
        MeetingItem item = (MeetingItem) adapter.getItems().get(groupPosition);
        ((MeetingResponse.DataListBean.ListDayBean) item.getChildData(dayPosition)).reverseExpend();
        adapter.refresh();
    }
}
