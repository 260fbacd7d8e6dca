package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Whether the live can be watched now.
 */
public class GetCanLiveStateRequest extends ExhIdRequest {

    @Expose
    public int liveId;

    @Override
    public String getCmd() {
        return API.HOME_GET_LIVE_STATE;
    }
}
