/*
 * Starts an invitation to the user in userId. userId can be assigned directly or through
 * setUserId; getCmd names the invite-start endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 发起邀约
 */
public class InviteStartRequest extends ExhIdRequest {

    /** the invited user */
    @Expose
    public String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getCmd() {
        return API.INVITE_START;
    }
}
