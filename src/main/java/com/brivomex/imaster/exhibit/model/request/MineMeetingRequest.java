package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The activities the user has signed up for, grouped by day (MeetingResponse).
 */
public class MineMeetingRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.ACTIVE_MINE;
    }
}
