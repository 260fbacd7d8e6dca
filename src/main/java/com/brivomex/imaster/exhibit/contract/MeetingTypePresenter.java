package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

/**
 * Meeting type saving and meeting detail operations. saveMeetingDetails and
 * saveMeetingDetailsByCode take the same fields, except that only the first also takes an
 * exhibitionId. In both, property is a list of key-value maps sent together with the fixed fields.
 */
public interface MeetingTypePresenter extends BasePresenter {

    /**
     * 加载会议类型列表
     * @param meetingType
     * @param filter
     * @param orderBy
     * @param orderType
     */
    void saveMeetingType(int meetingType, String filter, String orderBy, String orderType);

    /**
     * 保存会议信息详情
     * @param exhibitionId
     * @param name
     * @param meetingUid
     * @param startDate
     * @param endDate
     * @param startTime
     * @param endTime
     * @param address
     * @param schedule
     * @param typeCode
     * @param recommendation
     * @param realTime
     * @param wifi
     * @param property
     */
    void saveMeetingDetails(int exhibitionId, String name, String meetingUid,
                            String startDate, String endDate, String startTime, String endTime,
                            String address, String schedule, int typeCode, boolean recommendation,
                            boolean realTime, boolean wifi, ArrayList<Map<String, Object>> property);

    /**
     * 保存会议信息详情
     * @param name
     * @param meetingUid
     * @param startDate
     * @param endDate
     * @param startTime
     * @param endTime
     * @param address
     * @param schedule
     * @param typeCode
     * @param recommendation
     * @param realTime
     * @param wifi
     * @param property
     */
    void saveMeetingDetailsByCode(String name, String meetingUid,
                            String startDate, String endDate, String startTime, String endTime,
                            String address, String schedule,int typeCode, boolean recommendation,
                            boolean realTime,boolean wifi, ArrayList<Map<String, Object>> property);

    /**
     * 查询会议审核状态
     * @param meetingId
     * @param filter
     * @param orderBy
     */
    void queryAuditState(String meetingId, String filter, String orderBy);

    /**
     * 加载会议信息
     * @param meetingId
     */
    void loadMeetingDetails(String meetingId);
}
