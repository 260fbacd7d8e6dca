package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Live state of the exhibitor user userAccountId for the home page.
 */
public class HomeLiveStateRequest extends ExhIdRequest {

    @Expose
    public String userAccountId;

    @Override
    public String getCmd() {
        return API.HOME_LIVE_STATE;
    }
}
