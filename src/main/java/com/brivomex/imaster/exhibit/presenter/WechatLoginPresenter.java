/*
 * Runs a two-step email code exchange and reports to a LoginResultView. showError posts an email
 * to request a code and passes the reply to onWechatVerifyCode. showResult posts the email
 * together with the received code, stores any non-empty Authorization header in AppConfig.token,
 * and passes the LoginResponse to onLoginSuccess. The two steps report failures through different
 * view methods: onWechatFailure for the first and onWechatError for the second.
 */
package com.brivomex.imaster.exhibit.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.contract2.AccountActionView;
import com.brivomex.imaster.exhibit.contract2.LoginResultView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginBindAccountRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginEmailCodeRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;
import com.brivomex.imaster.exhibit.utils.AppConfig;

public class WechatLoginPresenter implements AccountActionView {

    private LoginResultView view;

    public WechatLoginPresenter(LoginResultView view) {
        this.view = view;
    }

    @Override
    public void showError(String email) {
        WechatLoginEmailCodeRequest request = new WechatLoginEmailCodeRequest();
        request.email = email;
        // Both steps are built with the true flag. The code request carries only the email.
        BaseNewRequest<WechatLoginEmailCodeRequest> request1 = new BaseNewRequest<>(request, true);
        request1.post(new EFDataCallback<WechatLoginVerifyCodeResponse>(WechatLoginVerifyCodeResponse.class) {
            @Override
            public void onDataSuccess(WechatLoginVerifyCodeResponse data) {
                view.onWechatVerifyCode(data);
            }

            @Override
            public void onDevFailed(String error) {
                view.onWechatFailure(error);
            }

            @Override
            public void onFailed(String error) {
                view.onWechatFailure(error);
            }
        });
    }

    @Override
    public void showResult(String email, String emailCode) {
        WechatLoginBindAccountRequest request = new WechatLoginBindAccountRequest();
        request.email = email;
        // The email code travels in the smsCode field of the second request.
        request.smsCode = emailCode;
        BaseNewRequest<WechatLoginBindAccountRequest> request1 = new BaseNewRequest<>(request, true);
        request1.post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
            @Override
            public void onDataSuccess(LoginResponse data) {
                view.onLoginSuccess(data);
            }

            @Override
            public void onDevFailed(String error) {
                view.onWechatError(error);
            }

            @Override
            public void onFailed(String error) {
                view.onWechatError(error);
            }

            @Override
            public void onSuccessHeader(okhttp3.Headers headers) {
                // The base header handling runs first, and the token may then be overwritten
                // below.
                super.onSuccessHeader(headers);
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.d("GraphicCode token: " + (token == null ? "null" : "<hidden>"));
                    // TextUtils.isEmpty rejects both a null and an empty header value. This
                    // differs from the other presenters' null-only check, so an empty string never
                    // replaces the stored token here.
                    if (!TextUtils.isEmpty(token)) AppConfig.token = token;
                }
            }
        });
    }
}
