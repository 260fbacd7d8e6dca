/*
 * Sends country code, mobile and graphic code to WECHAT_LOGIN_SMS_CODE. Unlike SmsCodeRequest, the
 * command stays the same whether or not graphicCode is set.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 获取短信验证码请求
 */

public class WechatLoginSmsCodeRequest extends ExhIdRequest {

    @Expose
    public String countryCode;
    @Expose
    public String mobile;
    @Expose
    public String graphicCode;

    @Override
    public String getCmd() {
        return API.WECHAT_LOGIN_SMS_CODE;
    }
}
