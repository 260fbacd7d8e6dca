/*
 * Receiver for login outcomes: a LoginResponse, a WechatLoginVerifyCodeResponse, and separate
 * message channels for WeChat errors and failures.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;

public interface LoginResultView {
    void onLoginSuccess(LoginResponse loginResponse);

    void onWechatVerifyCode(WechatLoginVerifyCodeResponse response);

    void onWechatError(String message);

    void onWechatFailure(String message);

}
