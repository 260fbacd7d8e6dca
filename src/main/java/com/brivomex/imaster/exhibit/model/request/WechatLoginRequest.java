/*
 * Passes the authorizeCode string to the WECHAT_LOGIN command. The field stays null unless the
 * caller sets it.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 获取微信授权请求
 */

public class WechatLoginRequest extends ExhIdRequest {

    @Expose
    public String authorizeCode;

    @Override
    public String getCmd() {
        return API.WECHAT_LOGIN;
    }
}
