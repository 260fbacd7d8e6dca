/*
 * Sets the start time, end time and moderator of the meeting with the given id under the
 * CHARM_MEETING command.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 设置会议
 */

public class UpdateCharmMeetingRequest extends ExhIdRequest {

    /**
     * Holds 0 when not assigned, since it is a primitive int.
     */
    @Expose
    public int id;
    @Expose
    public String startTime;
    @Expose
    public String endTime;
    @Expose
    public String moderator;

    @Override
    public String getCmd() {
        return API.CHARM_MEETING;
    }
}
