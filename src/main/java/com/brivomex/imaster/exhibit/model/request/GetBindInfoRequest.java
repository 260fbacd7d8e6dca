/*
 * Field-free request; getCmd names the WeChat binding-information endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 微信绑定信息
 */
public class GetBindInfoRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.WECHAT_LOGIN_GET_BING_INFO;
    }
}
