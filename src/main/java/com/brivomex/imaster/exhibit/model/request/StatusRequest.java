/*
 * Query for MEETING_PARTICIPANTS, filtered by audit and accepted status and read one page at a
 * time.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 会议参与者列表
 */
public class StatusRequest extends ExhIdRequest {

    /**
     * meetingId and pageNum are primitive ints, so they hold 0 if never assigned.
     */
    @Expose
    public int meetingId;
    @Expose
    public String auditStatus;
    @Expose
    public String acceptedStatus;
    @Expose
    public int pageNum;

    @Override
    public String getCmd() {
        return API.MEETING_PARTICIPANTS;
    }

}
