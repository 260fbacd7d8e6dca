package com.brivomex.imaster.exhibit.model.response;

/**
 * Reply of the WeChat-login verification code requests. Its receivers only learn that the code was sent.
 */
public class WechatLoginVerifyCodeResponse {

}
