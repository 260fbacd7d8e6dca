/*
 * Fetches a page of schedules and reshapes the month and day tree from the server into four things
 * for the screen. These are the raw list, one f_2 per month that has days, a flat list of all
 * schedules, and a map from a hyphen-joined year, month and day key to that day's schedules. It
 * also posts an invite state update for one schedule.
 */
package com.brivomex.imaster.exhibit.schedule.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ScheduleListRequest;
import com.brivomex.imaster.exhibit.model.request.UpdateInviteStateRequest;
import com.brivomex.imaster.exhibit.model.response.DaysListData;
import com.brivomex.imaster.exhibit.model.response.ScheduleListData;
import com.brivomex.imaster.exhibit.model.response.ScheduleListSubData;
import com.brivomex.imaster.exhibit.schedule.SchedulePresenter;
import com.brivomex.imaster.exhibit.schedule.ScheduleView;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.haibin.calendarview.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulePresenterImpl implements SchedulePresenter {

    private ScheduleView view;

    public SchedulePresenterImpl(ScheduleView view) {
        this.view = view;
    }

    @Override
    public void loadScheduleList(String date, String receptionist, int page, int pageSize) {
        ScheduleListRequest request = new ScheduleListRequest();
        request.date = date;
        request.receptionist = receptionist;
        request.page = page;
        request.pageSize = pageSize;
        new BaseNewRequest<>(request).post(new EFDataCallback<List<ScheduleListData>>(ScheduleListData.class, true) {
            @Override
            public void onDevFailed(String errorMsg) {
                // Runs EFDataCallback's own dev failure handling first, then reports to the view,
                // while onFailed only reports.
                super.onDevFailed(errorMsg);
                view.onScheduleFailed(errorMsg);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.onScheduleFailed(errorMsg);
            }

            @Override
            public void onDataSuccess(List<ScheduleListData> scheduleListDataList) {
                List<f_2> calendarList = new ArrayList<>();
                List<ScheduleListSubData> scheduleListSubDataList = new ArrayList<>();
                // schedules of each day, keyed by "year-month-day"
                Map<String, List<ScheduleListSubData>> scheduleListSubDataMap = new HashMap<>();
                // Both branches make the same call; for a null or empty response the view gets the
                // response as it came plus three empty collections.
                if (null != scheduleListDataList && scheduleListDataList.size() > 0) {
                    f_2 calendarMonth;
                    for (int i = 0; i < scheduleListDataList.size(); i++) {
                        String year = scheduleListDataList.get(i).getYear();
                        String month = scheduleListDataList.get(i).getMonth();
                        List<DaysListData> daysListData = scheduleListDataList.get(i).getDaysListData();
                        calendarMonth = null;

                        // A month with a null or empty day list adds nothing to any of the three
                        // collections.
                        if (!CollectionUtils.isEmpty(daysListData)) {
                            List<String> days = new ArrayList<>();
                            for (int d = 0; d < daysListData.size(); d++) {
                                // getSchedule() must not return null here, since addAll throws on
                                // a null collection.
                                scheduleListSubDataList.addAll(daysListData.get(d).getSchedule());
                                String day = daysListData.get(d).getDayNum();
                                // The key parts are used exactly as the server sends them, with no
                                // padding. A repeated year, month and day replaces the earlier
                                // list in the map, while the flat list keeps both.
                                scheduleListSubDataMap.put(year + "-" + month + "-" + day, daysListData.get(d).getSchedule());
                                // A new f_2 is made for each day, but only the one made for the
                                // month's last day is added below. Each is passed the same days
                                // list, which by then holds every day of the month.
                                calendarMonth = new f_2();
                                calendarMonth.a(month);
                                calendarMonth.b(year);

                                days.add(day);
                                calendarMonth.a(days);
                            }
                            calendarList.add(calendarMonth);
                        }
                    }
                    view.onScheduleLoaded(scheduleListDataList, calendarList, scheduleListSubDataList, scheduleListSubDataMap);
                } else {
                    view.onScheduleLoaded(scheduleListDataList, calendarList, scheduleListSubDataList, scheduleListSubDataMap);
                }
            }
        });
    }

    @Override
    public void updateInviteState(String scheduleId, int type) {
        UpdateInviteStateRequest request = new UpdateInviteStateRequest();
        request.id = scheduleId;
        // inviteState is always sent as true; type is not put in the request and is only handed
        // back to the view on success.
        request.inviteState = true;
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                view.onInviteStateUpdated(type);
            }

            @Override
            public void onFailed(String errorMsg) {
                // The error text is not passed to the view.
                view.onInviteUpdateFailed();
            }
        });
    }
}
