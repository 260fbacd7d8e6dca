package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * "I want to watch": the user is reminded when the live starts.
 */
public class WantLiveRequest extends ExhIdRequest {

    @Expose
    public String liveId;
    @Expose
    public String wantType;

    @Override
    public String getCmd() {
        return API.ACTIVITY_WANT_LIVE;
    }
}
