/*
 * Selects the ENTER_MEETING endpoint and adds the int meetingId, which Gson writes as 0 when
 * unset.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class EnterMeetingRequest extends ExhIdRequest {
    @Expose
    public int meetingId;

    @Override
    public String getCmd() {
        return API.ENTER_MEETING;
    }

}
