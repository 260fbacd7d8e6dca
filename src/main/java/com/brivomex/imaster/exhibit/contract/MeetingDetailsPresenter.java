package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Meetings are addressed by int id for query, audit update and delete, and by String code for the
 * code lookups.
 */
public interface MeetingDetailsPresenter extends BasePresenter {

    /**
     * 查询会议信息详情
     * @param meetingId
     */
    void queryMeetingDetails(int meetingId);

    /**
     * 更新审核状态
     * @param meetingId
     * @param state
     */
    void updateAuditState(int meetingId, String state);

    /**
     * 删除会议信息
     * @param meetingId
     */
    void deleteMeeting(int meetingId);

    /**
     * 根据会议标识查询审核状态
     * @param code
     */
    void queryAuditStateByCode(String code);

    /**
     * 根据会议标识查询会议详情
     * @param code
     */
    void queryMeetingByCode(String code);
}
