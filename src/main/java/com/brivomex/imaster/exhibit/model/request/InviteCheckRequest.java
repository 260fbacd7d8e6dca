package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Checks whether the current user may send an invitation to the user userAccountId (type "INVITATION").
 */
public class InviteCheckRequest extends ExhIdRequest {

    @Expose
    public String userAccountId;
    @Expose
    public String type;

    public InviteCheckRequest(String userAccountId, String type) {
        this.userAccountId = userAccountId;
        this.type = type;
    }

    @Override
    public String getCmd() {
        return API.INVITE;
    }
}
