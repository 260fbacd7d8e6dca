/*
 * Loads the user's conference schedule with one POST request and flattens it into a single list of
 * sessions for MeetingTimeAdapter, dropping the group and day levels. The whole response is also
 * kept, so tapping a row opens MeetingDetailActivity with the complete agenda rather than only the
 * tapped session. A failure shows a retry view that runs load again.
 */
package com.brivomex.imaster.exhibit.meeting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.index.meeting.MeetingTimeAdapter;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MineMeetingRequest;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own conference schedule (Mine "meetings", home function "MeetingSchedule"): the
 * activities signed up for, day by day; a row opens the agenda.
 */
public class MeetingMineActivity extends EFBaseActivity {

    /**
     * The adapter is given this same list, so every reload clears and refills it in place instead
     * of replacing it.
     */
    private final List<MeetingResponse.DataListBean.ListDayBean.ListBean> sessions = new ArrayList<>();
    private MeetingTimeAdapter adapter;
    private MeetingResponse meeting;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MeetingMineActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_mine);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.meeting_mine_title), true)
                .setNavigationOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_meeting_mine);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeetingTimeAdapter(sessions, true);
        list.setAdapter(adapter);
        // The tapped position is ignored: each row opens the stored response with type 0.
        adapter.setOnItemClickListener((a, view, position) -> MeetingDetailActivity.start(this, meeting, 0));
        load();
    }

    private void load() {
        showLoadingView();
        new BaseNewRequest<>(new MineMeetingRequest()).post(new EFDataCallback<MeetingResponse>(MeetingResponse.class) {
            @Override
            public void onDataSuccess(MeetingResponse data) {
                hiddenEmptyView();
                meeting = data;
                // Clearing first makes a reload or retry replace the rows instead of appending to
                // them. Groups with a null day list and days with a null session list are skipped.
                sessions.clear();
                if (data != null && data.getDataList() != null) {
                    for (MeetingResponse.DataListBean group : data.getDataList()) {
                        if (group.getListDay() == null) continue;
                        for (MeetingResponse.DataListBean.ListDayBean day : group.getListDay()) {
                            if (day != null && day.getList() != null) sessions.addAll(day.getList());
                        }
                    }
                }
                adapter.resetState();
                adapter.notifyDataSetChanged();
                // An empty result has already cleared the list, and the empty view then shows its
                // own message on top.
                if (sessions.isEmpty()) {
                    showNoneDataView(getString(R.string.meeting_mine_empty));
                }
            }

            @Override
            public void onFailed(String msg) {
                // The retry click reruns load, which shows the loading view again before the
                // request.
                showNetErrorView(msg, v -> load());
            }
        });
    }
}
