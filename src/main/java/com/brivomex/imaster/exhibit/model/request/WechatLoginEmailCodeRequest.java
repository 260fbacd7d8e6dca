/*
 * Asks for an email code under WECHAT_LOGIN_EMAIL_CODE using its single public email field, which
 * stays null unless set.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 获取邮箱验证码请求
 */

public class WechatLoginEmailCodeRequest extends ExhIdRequest {

    @Expose
    public String email;

    @Override
    public String getCmd() {
        return API.WECHAT_LOGIN_EMAIL_CODE;
    }
}
