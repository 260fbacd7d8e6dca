/*
 * Handles password reset, graphic-code fetching and SMS-code sending for a ValidationPresenter
 * given at construction. resetPassword sends an email and/or mobile identity together with the
 * code and new password. getGraphicCode and sendSmsCode follow the same request and callback shape
 * as resetForm and saveUserInfo in LoginPresenter, but keep no Call, so none of these requests can
 * be cancelled from here. The graphic-code and SMS requests copy any Authorization response header
 * into the static AppConfig.token.
 */
package com.brivomex.imaster.exhibit.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.contract2.ValidationPresenter;
import com.brivomex.imaster.exhibit.contract2.ValidationView;
import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GraphicCodeRequest;
import com.brivomex.imaster.exhibit.model.request.SetPasswordRequest;
import com.brivomex.imaster.exhibit.model.request.SmsCodeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ValidationBean;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.baselib.utils.LogUtils;

import okhttp3.Headers;

public class RegistrationPresenter implements ValidationView {
    private final ValidationPresenter view;

    public RegistrationPresenter(ValidationPresenter view) {
        this.view = view;
    }

    // 重置密码
    @Override
    public void resetPassword(String email, String smsCode, String password, String countryCode, String mobileNumber) {
        SetPasswordRequest setPasswordRequest = new SetPasswordRequest();
        // Email and mobile are handled independently, so both may be sent, and countryCode is sent
        // only with a non-empty mobile. Example: email "" with mobile "5550100" sends mobile and
        // countryCode but no email.
        if (!TextUtils.isEmpty(email)) {
            setPasswordRequest.email = email;
        }
        if (!TextUtils.isEmpty(mobileNumber)) {
            setPasswordRequest.countryCode = countryCode;
            setPasswordRequest.mobile = mobileNumber;
        }
        // smsCode and password are set unconditionally, even when empty or null.
        setPasswordRequest.smsCode = smsCode;
        setPasswordRequest.password = password;

        new BaseNewRequest<>(setPasswordRequest).post(new EFCallback<BaseResponse<ValidationBean>>(ValidationBean.class) {

            @Override
            public void onSuccess(BaseResponse<ValidationBean> data) {
                // Only a server-confirmed success passes the ValidationBean on. A refusal shows
                // the server's message through showErrorTip.
                if (data.isSuccess()) {
                    if (view != null) {
                        view.onValidationResult(data.getData());
                    }
                } else {
                    if (view != null) {
                        view.showErrorTip(data.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    view.showErrorTip(errorMsg);
                }
            }
        });
    }

    @Override
    public void getGraphicCode() {

        GraphicCodeRequest graphicCodeRequest = new GraphicCodeRequest();


        // Uses an HttpApi from createServiceWithToken, unlike resetPassword and sendSmsCode, which
        // use the BaseNewRequest constructors without a service.
        HttpApi httpApi = HttpManager.createServiceWithToken(HttpApi.class);
        new BaseNewRequest<>(graphicCodeRequest, httpApi).post(new EFCallback<BaseResponse<String>>(String.class) {


            @Override
            public void onSuccess(BaseResponse<String> data) {
                if (view != null) {
                    view.onSubmitResult(data);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // On failure only onComplete is called, and the error text is not shown.
                if (view != null) {
                    view.onComplete();
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // A null or empty header set, or one without Authorization, keeps the previous
                // token.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("GraphicCode token present: " + (token != null));
                    if (null == token) {
                        return;
                    }
                    AppConfig.token = token;
                }
            }

        });
    }

    @Override
    public void sendSmsCode(String mobileNumber, String graphicCode, String countryCode) {
        SmsCodeRequest smsCodeRequest = new SmsCodeRequest();
        smsCodeRequest.mobile = mobileNumber;
        smsCodeRequest.graphicCode = graphicCode;
        smsCodeRequest.countryCode = countryCode;
        // The event pair is fixed to the send-code event with REGISTER, whatever the caller passes
        // in.
        smsCodeRequest.event = "APP_SEND_MOBILE_CODE";
        smsCodeRequest.eventType = "REGISTER";

        new BaseNewRequest<>(smsCodeRequest, true).post(new EFCallback<BaseResponse<String>>(String.class) {

            @Override
            public void onSuccess(BaseResponse<String> data) {
                if (view != null) {
                    if (data.isSuccess()) {
                        view.onSmsCodeSent();
                    } else {
                        // A server refusal passes the whole response, so the view can read its
                        // code.
                        view.onValidationFailure(data);
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    // A transport failure passes null instead of a response, so
                    // onValidationFailure must accept null.
                    view.onValidationFailure(null);
                }
            }

            @Override
            public void onLoginTimeOut() {
                // A time-out is turned into a synthetic response with code "1003" and takes the
                // same path as a refusal.
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setCode("1003");

                if (view != null) {
                    view.onValidationFailure(baseResponse);
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // Same token capture as getGraphicCode.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("login token present: " + (token != null));
                    if (null == token) {
                        return;
                    }
                    AppConfig.token = token;
                }
            }
        });
    }
}
