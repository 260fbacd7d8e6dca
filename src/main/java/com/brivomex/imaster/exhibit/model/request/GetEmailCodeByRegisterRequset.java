/*
 * Asks the server to send a registration verification code to email. event and eventType are sent
 * alongside exactly as the caller sets them.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 注册邮箱验证码
 */
public class GetEmailCodeByRegisterRequset extends ExhIdRequest {

    @Expose
    public String email;

    @Expose
    public String event;

    @Expose
    public String eventType;

    @Override
    public String getCmd() {
        return API.GETEMAILCODEBYREGISTER;
    }
}
