/*
 * Request with no fields of its own. Its only role is to map to the WECHAT_LOGIN_UNBIND_ACCOUNT
 * command.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 解绑帐号请求
 */

public class UnbindAccountRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.WECHAT_LOGIN_UNBIND_ACCOUNT;
    }
}
