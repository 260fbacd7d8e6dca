package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Likes a live; count is the number of taps sent together.
 */
public class LiveThumbUpRequest extends ExhIdRequest {

    @Expose
    public String liveId;
    @Expose
    public int count;

    @Override
    public String getCmd() {
        return API.ACTIVITY_THUMBUP;
    }
}
