/*
 * Selects the MEETING_ACCEPT_REFUSED endpoint and adds meetingId and acceptedStatus, the two
 * @Expose fields that Gson writes into the body.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class AcceptOrRefusedRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.MEETING_ACCEPT_REFUSED;
    }

    @Expose
    public int meetingId;
    @Expose
    public String acceptedStatus;

}
