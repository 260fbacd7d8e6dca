/*
 * Fieldless request that only maps to the WECHAT_LOGIN_GRAPHIC_CODE command.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 获取图形验证码请求
 */

public class WechatLoginGraphicCodeRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.WECHAT_LOGIN_GRAPHIC_CODE;
    }
}
