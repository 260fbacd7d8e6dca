/*
 * Holds phone, event and optional graphic code fields. Whether graphicCode is present decides
 * which of two commands getCmd returns.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 获取手机验证码请求
 */

public class SmsCodeRequest extends ExhIdRequest {

    @Expose
    public String countryCode;
    @Expose
    public String mobile;
    @Expose
    public String event;
    @Expose
    public String eventType;
    @Expose
    public String graphicCode;

    @Override
    public String getCmd() {
        // Only null selects VALIDATE_MOBILE_CODE. Any non-null graphicCode, even an empty string,
        // selects SMS_CODE.
        return graphicCode == null ?
                API.VALIDATE_MOBILE_CODE : API.SMS_CODE;
    }
}
