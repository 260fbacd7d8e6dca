package com.brivomex.imaster.exhibit.mvp.schedule;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

public interface ScheduleDetailView extends BaseView<SchedulePresenter> {

    /** Never called with null: a missing entry is reported through onLoadError. */
    void onScheduleLoaded(MeetingResponse.DataListBean.ListDayBean.ListBean schedule);

    void onLoadError(String errorMsg);
}
