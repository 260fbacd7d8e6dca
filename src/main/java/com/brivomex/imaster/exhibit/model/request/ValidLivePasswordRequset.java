/*
 * Sends a live id and a password under the VALID_LIVE_PASSWORD command. Both strings are public
 * and start as null.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class ValidLivePasswordRequset extends ExhIdRequest {

    @Expose
    public String liveId;
    @Expose
    public String password;

    @Override
    public String getCmd() {
        return API.VALID_LIVE_PASSWORD;
    }
}
