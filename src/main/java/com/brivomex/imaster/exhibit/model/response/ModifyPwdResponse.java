package com.brivomex.imaster.exhibit.model.response;

/**
 * 修改密码 / 发送邮箱验证码 outcome: the same sendState flag as RepeatResponse.
 */
public class ModifyPwdResponse extends RepeatResponse {

}
