package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Binds a virtual number for calling the user userAccountId.
 */
public class CreateVirtualPhoneRequest extends ExhIdRequest {

    @Expose
    public String userAccountId;

    @Override
    public String getCmd() {
        return API.CREATE_VIRTUAL_PHONE;
    }
}
