/*
 * Sets the auditStatus of participant record id in meeting meetingId; getCmd names the approval
 * endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 审核会议参会人
 */
public class RefusedPeopleRequest extends ExhIdRequest {

    @Expose
    public int id;

    @Expose
    public int meetingId;

    @Expose
    public String auditStatus;

    @Override
    public String getCmd() {
        return API.APPROVAL_REFUSED;
    }
}
