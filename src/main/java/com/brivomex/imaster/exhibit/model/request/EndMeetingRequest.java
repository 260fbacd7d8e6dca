/*
 * Selects the END_MEETING endpoint and adds the txNumber string as its only @Expose field.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class EndMeetingRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.END_MEETING;
    }
    @Expose
    public String txNumber;

}
