/*
 * BaseView contract typed with ExhibitDetailView that receives a loading flag, string, login and
 * register responses, field errors for phone and code, and messages.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public interface LoginStatusView extends BaseView<ExhibitDetailView> {

    void setLoading(boolean loading);

    void onStringResult(BaseResponse<String> response);

    void onLoginResponse(BaseResponse<LoginResponse> response);

    void onRegisterResponse(BaseResponse<LoginResponse> response);

    /**
     * Raw BaseResponse: failures carry no fixed payload type.
     */
    void onFailureResponse(BaseResponse response);

    void showPhoneError(String errorText);

    void showCodeError(String errorText);

    void showMessage(String message);

    /**
     * Three no-argument calls signal cancel, login start and login completion.
     */
    void onCancel();

    void onLoginStart();

    void onLoginComplete();
}
