/*
 * BaseView contract typed with RegisterView that receives register success or failure responses,
 * separate error texts for phone and code inputs, a general error, a finish call, and the submit
 * control's enabled state.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public interface RegisterPresenter extends BaseView<RegisterView> {
    void onRegisterSuccess(BaseResponse<LoginResponse> response);

    void onRegisterFailure(BaseResponse<LoginResponse> response);

    void showPhoneInputError(String errorText);

    void showCodeInputError(String errorText);

    void showRegisterError(String message);

    void onFinish();

    void setSubmitEnabled(boolean enabled);
}
