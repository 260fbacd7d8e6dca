/*
 * WeChat bind contract receiving a LoginResponse, tip and error texts, a cancel call and the
 * wrapped bind response.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public interface WechatBindView {
    void onWechatLogin(LoginResponse loginResponse);
    void showWechatTip(String msg);
    void showWechatError(String msg);
    void onWechatCancel();
    void onWechatBindResponse(BaseResponse<LoginResponse> response);
}
