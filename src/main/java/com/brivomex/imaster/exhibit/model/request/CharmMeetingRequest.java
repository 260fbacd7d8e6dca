/*
 * Selects the CHARM_MEETING endpoint and adds the start time, end time and moderator, all strings,
 * as @Expose fields.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class CharmMeetingRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CHARM_MEETING;
    }
    @Expose
    public String startTime;
    @Expose
    public String endTime;
    @Expose
    public String moderator;

}
