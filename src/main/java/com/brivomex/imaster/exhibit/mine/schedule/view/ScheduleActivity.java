/*
 * Loads the schedule from today's date and shows it as a row of day chips above the appointments
 * of the chosen day. load asks SchedulePresenterImpl for page 1. onScheduleLoaded rebuilds the day
 * keys from the calendar months, keeps the map of appointments per day and selects a day again.
 * Tapping a chip calls selectDay, which repaints the chips and copies that day's list into the
 * lower adapter. A successful invitation state update triggers a fresh load.
 */
package com.brivomex.imaster.exhibit.mine.schedule.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.response.ScheduleListData;
import com.brivomex.imaster.exhibit.model.response.ScheduleListSubData;
import com.brivomex.imaster.exhibit.schedule.ScheduleView;
import com.brivomex.imaster.exhibit.schedule.impl.SchedulePresenterImpl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.f_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 我的日程: the reception appointments (accepted invitations) from today on. The days that have
 * appointments are listed across the top (month by month, as the calendar months come back);
 * picking one shows that day's appointments.
 */
public class ScheduleActivity extends EFBaseActivity implements ScheduleView {

    /**
     * load always asks for page 1 with this size, and no later page is requested.
     */
    private static final int PAGE_SIZE = 100;

    private SwipeRefreshLayout refreshLayout;
    private TextView emptyText;
    private DayAdapter dayAdapter;
    private ScheduleAdapter scheduleAdapter;
    private SchedulePresenterImpl presenter;

    /** "year-month-day" keys, in calendar order. */
    private final List<String> days = new ArrayList<>();
    /**
     * Comes from the presenter and is looked up with the keys built in onScheduleLoaded, so a day
     * whose key has no entry shows an empty list. It is null before the first answer.
     */
    private Map<String, List<ScheduleListSubData>> schedulesByDay;
    /**
     * Kept across reloads: onScheduleLoaded reuses it when the day is still listed and clears it
     * when no days come back.
     */
    private String selectedDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.schedule_title), true)
                .setNavigationOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.srl_schedule);
        emptyText = findViewById(R.id.tv_schedule_empty);
        refreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor());
        refreshLayout.setOnRefreshListener(this::load);

        RecyclerView dayList = findViewById(R.id.rv_schedule_days);
        dayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds this same days list, so later changes to days are what it draws and
        // what the click handler indexes into.
        dayAdapter = new DayAdapter(days);
        dayAdapter.setOnItemClickListener((adapter, view, position) -> selectDay(days.get(position)));
        dayList.setAdapter(dayAdapter);

        RecyclerView scheduleList = findViewById(R.id.rv_schedule_list);
        scheduleList.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ScheduleAdapter(new ArrayList<>());
        scheduleList.setAdapter(scheduleAdapter);

        presenter = new SchedulePresenterImpl(this);
        load();
    }

    private void load() {
        refreshLayout.setRefreshing(true);
        // Locale.US keeps the digits ASCII whatever the device language.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        presenter.loadScheduleList(today, null, 1, PAGE_SIZE);
    }

    private void selectDay(String day) {
        selectedDay = day;
        // Redraws every chip because convert reads selectedDay: the old chip loses its highlight
        // and the new one gains it.
        dayAdapter.notifyDataSetChanged();
        List<ScheduleListSubData> list = schedulesByDay == null ? null : schedulesByDay.get(day);
        // The adapter gets a copy, never the map's own list, and a missing day gives an empty list
        // instead of null.
        scheduleAdapter.setNewData(list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    @Override
    public void onScheduleLoaded(List<ScheduleListData> scheduleListDataList, List<f_2> calendarList,
                                 List<ScheduleListSubData> scheduleListSubDataList,
                                 Map<String, List<ScheduleListSubData>> scheduleListSubDataMap) {
        refreshLayout.setRefreshing(false);
        schedulesByDay = scheduleListSubDataMap;
        days.clear();
        for (f_2 month : calendarList) {
            // Null months and months without a day list are skipped.
            if (month == null || month.getDays() == null) {
                continue;
            }
            for (String day : month.getDays()) {
                // No padding is added, so month 3 and day 7 give <year>-3-7. The contains check
                // drops a day listed twice.
                String key = month.getYear() + "-" + month.getMonth() + "-" + day;
                if (!days.contains(key)) {
                    days.add(key);
                }
            }
        }
        // days is already the adapter's list; setNewData makes the adapter redraw after the
        // rebuild.
        dayAdapter.setNewData(days);
        boolean empty = days.isEmpty();
        emptyText.setVisibility(empty ? android.view.View.VISIBLE : android.view.View.GONE);
        if (empty) {
            selectedDay = null;
            scheduleAdapter.setNewData(new ArrayList<>());
        } else {
            // Keeps the previous choice if it survived the reload, otherwise falls back to the
            // first day. A selected day that is gone now, for example, switches to days.get(0).
            selectDay(selectedDay != null && days.contains(selectedDay) ? selectedDay : days.get(0));
        }
    }

    @Override
    public void onScheduleFailed(String msg) {
        refreshLayout.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void onInviteStateUpdated(int type) {
        // The type value is not used; any update reloads the whole schedule.
        load();
    }

    @Override
    public void onInviteUpdateFailed() {
        // There is no reload after a failure, so the lists keep what they showed.
        showToast(getString(R.string.schedule_update_failed));
    }

    /** One day chip: "month-day", highlighted when selected. */
    private class DayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        DayAdapter(List<String> data) {
            super(R.layout.item_schedule_day, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // A key that splits into three parts shows "month-day", so "<year>-3-7" becomes "3-7";
            // any other shape shows the key whole. DayAdapter is an inner class so that convert
            // can read selectedDay.
            String[] ymd = item.split("-");
            TextView text = helper.getView(R.id.tv_schedule_day);
            text.setText(ymd.length == 3 ? ymd[1] + "-" + ymd[2] : item);
            boolean selected = TextUtils.equals(item, selectedDay);
            // 0xFF666666 is an opaque grey for chips that are not selected.
            text.setTextColor(selected ? ThemeUtils.getThemeColor() : 0xFF666666);
            text.setSelected(selected);
        }
    }

    /** One appointment: who, booth, receptionist and time. */
    private static class ScheduleAdapter extends BaseQuickAdapter<ScheduleListSubData, BaseViewHolder> {

        ScheduleAdapter(List<ScheduleListSubData> data) {
            super(R.layout.item_schedule, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScheduleListSubData item) {
            helper.setText(R.id.tv_schedule_name, item.getActor());
            helper.setText(R.id.tv_schedule_time, item.getInviteTime());
            // TextUtils.isEmpty covers null too, so a missing booth or receptionist shows blank
            // text.
            helper.setText(R.id.tv_schedule_booth, TextUtils.isEmpty(item.getBthCode()) ? "" : item.getBthCode());
            helper.setText(R.id.tv_schedule_receptionist, TextUtils.isEmpty(item.getReceptionist()) ? "" : item.getReceptionist());
            ImageView logo = helper.getView(R.id.iv_schedule_logo);
            // The placeholder shows until the logo loads. Calling into() on a recycled row
            // replaces that view's earlier Glide request.
            Glide.with(logo.getContext()).load(item.getLogo()).placeholder(R.drawable.icon_user_circle_placeholder).into(logo);
        }
    }
}
