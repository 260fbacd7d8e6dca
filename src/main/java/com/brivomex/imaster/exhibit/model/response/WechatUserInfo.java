package com.brivomex.imaster.exhibit.model.response;

/**
 * The WeChat user of a WeChat login (LoginResponse.wechatUserInfo). Nothing reads its members.
 */
public class WechatUserInfo {

}
