/*
 * WeChat login contract: a LoginResponse, a WechatLoginVerifyCodeResponse, a code error carrying
 * the code string, a wrapped string response, notices and a timeout call.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;

public interface WechatLoginView {

    void onWechatLoginSuccess(LoginResponse loginResponse);

    void onVerifyCodeSent(WechatLoginVerifyCodeResponse response);

    void onCodeError(String vcode);

    void onStringResponse(BaseResponse<String> verifyCodeResponse);

    void showNotice(String msg);

    void onTimeout();
}
