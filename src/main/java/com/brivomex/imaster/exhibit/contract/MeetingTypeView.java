/*
 * Declares the callbacks a meeting type screen implements: a loading state, the type list together
 * with a name, and a general error. It also has separate error messages for start time, end time,
 * address, date and name.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.MeetingTypeResponse;

import java.util.List;

public interface MeetingTypeView extends BaseView<MeetingTypePresenter> {

    /**
     * 查询会议类型列表
     */
    void showLoading();

    /**
     * 显示会议类型列表
     * @param list
     */
    void showMeetingTypes(List<MeetingTypeResponse> list, String name);

    /**
     * 显示错误信息
     * @param error
     */
    void showError(String error);

    void showStartTimeError(String msg);

    void showEndTimeError(String msg);

    void showAddressError(String msg);

    void showDateError(String msg);

    void showNameError(String msg);
}
