package com.brivomex.imaster.exhibit.mvp.schedule;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * One activity (schedule entry) by id, for the schedule notice detail.
 */
public interface SchedulePresenter extends BasePresenter {

    void loadScheduleDetail(String scheduleId);

    /** Cancels the running request and drops the view. */
    void destroy();
}
