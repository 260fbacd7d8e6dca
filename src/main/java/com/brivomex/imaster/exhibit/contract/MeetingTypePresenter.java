package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

/**
 * Meeting type saving and meeting detail operations. createMeeting and saveMeetingDetails take the
 * same fields, except that only the second also takes the meeting id.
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
     * 创建会议. meetingPersonList holds one key-value map per invited participant.
     */
    void createMeeting(String name, String enName, String type, String introduction, String enIntroduction,
                       String startTime, String endTime, String moderator, int limitNumber, boolean openCamera,
                       boolean openMicphone, boolean openAudit, ArrayList<Map<String, Object>> meetingPersonList);

    /**
     * 保存会议信息详情: the fields of createMeeting for the existing meeting id.
     */
    void saveMeetingDetails(int id, String name, String enName, String type, String introduction, String enIntroduction,
                            String startTime, String endTime, String moderator, int limitNumber, boolean openCamera,
                            boolean openMicphone, boolean openAudit, ArrayList<Map<String, Object>> meetingPersonList);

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
