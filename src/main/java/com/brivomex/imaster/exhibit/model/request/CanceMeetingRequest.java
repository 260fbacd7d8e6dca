/*
 * Selects the MEETING_CANCEL endpoint and adds the meeting id and a cancelStatus string as @Expose
 * fields.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class CanceMeetingRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.MEETING_CANCEL;
    }
    @Expose
    public int id;
    @Expose
    public String cancelStatus;

}
