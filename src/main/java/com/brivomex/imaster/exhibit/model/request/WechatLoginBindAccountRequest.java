/*
 * Carries country code, mobile, SMS code and email for WECHAT_LOGIN_BIND_ACCOUNT. None of these
 * are checked, and unset ones stay null.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 绑定帐号请求
 */

public class WechatLoginBindAccountRequest extends ExhIdRequest {

    @Expose
    public String countryCode;
    @Expose
    public String mobile;
    @Expose
    public String smsCode;
    @Expose
    public String email;


    @Override
    public String getCmd() {
        return API.WECHAT_LOGIN_BIND_ACCOUNT;
    }
}
