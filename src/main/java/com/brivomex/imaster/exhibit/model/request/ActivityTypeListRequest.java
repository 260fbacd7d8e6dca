package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The activity types lives can be filtered by.
 */
public class ActivityTypeListRequest extends ExhIdRequest {

    @Expose
    public int type;

    @Override
    public String getCmd() {
        return API.ACTIVITY_TYPE_QUERY_LIST;
    }
}
