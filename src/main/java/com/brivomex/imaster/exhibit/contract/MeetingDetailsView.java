/*
 * Declares the callbacks a meeting details screen implements for MeetingDetailsPresenter. It
 * covers a loading state, the details response and the audit-state response, plus a separate error
 * callback for each checked field: status, date range, place, owner, code, type tag and count.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.AuditStateResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingDetailsResponse;

public interface MeetingDetailsView extends BaseView<MeetingDetailsPresenter> {

    /**
     * 查询会议信息详情
     */
    void showDetailsLoading();

    /**
     * 显示会议详情
     */
    void showMeetingDetails(MeetingDetailsResponse response);

    /**
     * 显示错误信息
     * @param error
     */
    void showStatusError(String error);

    /**
     * 显示错误信息
     * @param error
     */
    void showDateRangeError(String error);

    /**
     * 显示错误信息
     * @param error
     */
    void showPlaceError(String error);

    /**
     * 显示审核信息
     */
    void showAuditState(AuditStateResponse response);

    /**
     * 显示组织错误
     */
    void showOwnerError(String message);

    /**
     * Error message for the meeting code.
     */
    void showCodeError(String message);

    void showTypeTagError(String message);

    void showCountError(String message);
}
