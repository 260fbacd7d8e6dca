/*
 * Holds the WeChat binding state and the bound WeChat user name, both read-only once parsed.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 微信绑定信息
 */
public class GetBindInfoResponse {

    private String wechatUserName;
    private boolean wechatBindStatus;

    public String getWechatUserName() {
        return wechatUserName;
    }

    public boolean isWechatBindStatus() {
        return wechatBindStatus;
    }
}
