package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Checks whether the current user may call the user userAccountId through a virtual number (type "PHONE").
 */
public class PhoneCallRequest extends ExhIdRequest {

    @Expose
    public String userAccountId;
    @Expose
    public String type;

    public PhoneCallRequest(String userAccountId, String type) {
        this.userAccountId = userAccountId;
        this.type = type;
    }

    @Override
    public String getCmd() {
        return API.PHONE_CALL;
    }
}
