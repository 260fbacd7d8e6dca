/*
 * Requests a page of the user's meetings, filtered by stage numbers and audit statuses.
 * MyHistoryRequest extends it and inherits getCmd, so it shares this endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 我的会议
 */
public class MyMeetingRequest extends ExhIdRequest {

    @Expose
    public int pageNum;

    /** 1 / 2 / 3 */
    @Expose
    public List<Integer> stages;

    @Expose
    public List<String> auditStatusList;

    @Override
    public String getCmd() {
        return API.MEETING_MY;
    }
}
