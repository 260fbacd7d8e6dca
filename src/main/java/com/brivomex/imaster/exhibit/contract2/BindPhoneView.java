/*
 * BaseView contract typed with ModifyPhoneView that receives a phone number, a hide-loading call,
 * a wrapped LoginResponse, toast text, error text and CardUserInfo.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public interface BindPhoneView extends BaseView<ModifyPhoneView> {
    void showPhone(String phone);

    void hideLoading();

    void onLoginResult(BaseResponse<LoginResponse> response);

    void showToastMessage(String message);

    void showErrorText(String errorText);

    void showCardUserInfo(CardUserInfo info);
}
