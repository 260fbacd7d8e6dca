package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Whether the account is an exhibitor employee; the reply data is true when it is.
 */
public class LoginValidationRequest extends ExhIdRequest {

    @Expose
    public String mobile;

    @Expose
    public String email;

    @Override
    public String getCmd() {
        return API.VALIDATION;
    }
}
