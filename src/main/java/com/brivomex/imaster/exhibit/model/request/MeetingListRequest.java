package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Activities of the exhibition grouped by day.
 */
public class MeetingListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.ACTIVE_QUERY_LIST;
    }
}
