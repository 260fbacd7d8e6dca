package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 验证临时邮箱
 */

public class VerifyCodeRequest extends ExhIdRequest {

    /**
     * All six fields are public strings with no checks; any field not assigned remains null.
     */
    @Expose
    public String email;
    @Expose
    public String event;
    @Expose
    public String eventType;
    @Expose
    public String password;
    @Expose
    public String smsCode;
    @Expose
    public String appId;

    @Override
    public String getCmd() {
        return API.VERIFY_EMAIL_CODE;
    }
}
