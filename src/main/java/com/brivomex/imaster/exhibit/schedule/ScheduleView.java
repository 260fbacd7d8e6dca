/*
 * Receives schedule results, which are the raw list plus three collections SchedulePresenterImpl
 * builds from it, and the outcome of an invite update.
 */
package com.brivomex.imaster.exhibit.schedule;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.ScheduleListData;
import com.brivomex.imaster.exhibit.model.response.ScheduleListSubData;
import com.haibin.calendarview.f_2;

import java.util.List;
import java.util.Map;

public interface ScheduleView extends BaseView<SchedulePresenter> {

    /**
     * 获取日程列表
     */
    void onScheduleLoaded(List<ScheduleListData> scheduleListDataList, List<f_2> calendarList,
                          List<ScheduleListSubData> scheduleListSubDataList,
                          Map<String, List<ScheduleListSubData>> scheduleListSubDataMap);

    void onScheduleFailed(String msg);

    /**
     * The type is the value that was passed to updateInviteState, returned unchanged.
     */
    void onInviteStateUpdated(int type);

    void onInviteUpdateFailed();
}
