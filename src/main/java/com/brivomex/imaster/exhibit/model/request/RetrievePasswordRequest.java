/*
 * Asks the server to start password recovery for the account registered under email.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 找回密码 (sends a reset mail)
 */
public class RetrievePasswordRequest extends ExhIdRequest {

    @Expose
    public String email;

    @Override
    public String getCmd() {
        return API.RETRIEVE_PASSWORD;
    }
}
