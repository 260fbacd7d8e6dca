/*
 * Carries the contact details, SMS code and new password for the SET_PASSWORD command. All five
 * fields are public and unchecked, so any left unset stay null.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 设置密码请求
 */

public class SetPasswordRequest extends ExhIdRequest {

    @Expose
    public String countryCode;
    @Expose
    public String mobile;
    @Expose
    public String email;
    @Expose
    public String smsCode;
    @Expose
    public String password;

    @Override
    public String getCmd() {
        return API.SET_PASSWORD;
    }
}
