/*
 * Requests a page of people awaiting approval for meetingId, narrowed by the audit statuses in
 * auditStatusList. pageNum defaults to 0 unless set.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议待审核人员
 */
public class PendingRequest extends ExhIdRequest {

    @Expose
    public int meetingId;

    @Expose
    public ArrayList<String> auditStatusList;

    @Expose
    public int pageNum;

    @Override
    public String getCmd() {
        return API.MEETING_PENDING;
    }
}
