package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Puts a visitor into the exhibitor's customer pool. userAccountId is the visitor's account (after
 * a call) or visitor id (from the visitor list); source tells where the lead came from.
 */
public class ClientPoolRequest extends ExhIdRequest {

    @Expose
    public String userAccountId;
    @Expose
    public String source;

    @Override
    public String getCmd() {
        return API.CLIENT_POOL;
    }
}
