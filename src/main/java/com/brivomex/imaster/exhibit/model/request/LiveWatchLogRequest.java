package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Records that the user watched a live (or its replay).
 */
public class LiveWatchLogRequest extends ExhIdRequest {

    @Expose
    public String liveId;

    @Override
    public String getCmd() {
        return API.HOME_LIVE_WATCHLOG;
    }
}
