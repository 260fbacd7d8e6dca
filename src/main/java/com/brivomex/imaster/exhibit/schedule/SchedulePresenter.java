/*
 * Declares loading a page of schedules for a date and updating one schedule's invite state.
 */
package com.brivomex.imaster.exhibit.schedule;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface SchedulePresenter extends BasePresenter {

    void loadScheduleList(String date, String signInState, int page, int pageSize);

    void updateInviteState(String scheduleId, int type);

}
