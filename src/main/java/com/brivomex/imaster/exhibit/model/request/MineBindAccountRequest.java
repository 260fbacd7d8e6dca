/*
 * Binds a WeChat account to the logged-in account by sending the WeChat authorizeCode.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 绑定微信到当前帐号
 */
public class MineBindAccountRequest extends ExhIdRequest {

    /** WeChat auth code */
    @Expose
    public String authorizeCode;

    @Override
    public String getCmd() {
        return API.WECHAT_LOGIN_MINE_BIND_ACCOUNT;
    }
}
