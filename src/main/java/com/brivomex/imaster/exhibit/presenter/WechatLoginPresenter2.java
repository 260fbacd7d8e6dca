/*
 * Presenter for the WeChat login screens. Its three ThreeStringCallback methods each send one
 * independent request: onComplete fetches a graphic code, onSuccess2 requests an SMS code for a
 * mobile number, and onFailure binds the account and logs in with the SMS code. Each result goes
 * back to the WechatLoginView given to the constructor. The presenter keeps no state between calls
 * besides that view and, after binding, the Authorization header copied into AppConfig.token.
 */
package com.brivomex.imaster.exhibit.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginBindAccountRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginGraphicCodeRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginSmsCodeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;
import com.brivomex.imaster.exhibit.contract2.ThreeStringCallback;
import com.brivomex.imaster.exhibit.contract2.WechatLoginView;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.brivomex.imaster.exhibit.utils.AppConfig;

import okhttp3.Headers;

public class WechatLoginPresenter2 implements ThreeStringCallback {
    private WechatLoginView view;

    public WechatLoginPresenter2(WechatLoginView view) {
        this.view = view;
    }

    /**
     * Argument mapping here is a mobile, b SMS code, c country code.
     */
    @Override
    public void onFailure(String a, String b, String c) {
        WechatLoginBindAccountRequest request = new WechatLoginBindAccountRequest();
        request.countryCode = c;
        request.mobile = a;
        request.smsCode = b;
        BaseNewRequest<WechatLoginBindAccountRequest> bindAccountReq =
                new BaseNewRequest<>(request, true);
        bindAccountReq.post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
            @Override
            public void onDataSuccess(LoginResponse data) {
                view.onWechatLoginSuccess(data);
            }

            @Override
            public void onDevFailed(String msg) {
                view.onCodeError(msg);
            }

            @Override
            public void onFailed(String msg) {
                view.onCodeError(msg);
            }

            @Override
            public void onSuccessHeader(Headers header) {
                super.onSuccessHeader(header);
                // The token is kept only in memory. A missing or empty header leaves the previous
                // AppConfig.token unchanged.
                if (header != null && header.size() > 0) {
                    String headerToken = header.get("Authorization");
                    LogUtils.log("GraphicCode token received");
                    if (!TextUtils.isEmpty(headerToken)) {
                        //token 放内存
                        AppConfig.token = headerToken;
                    }
                }
            }
        });
    }

    @Override
    public void onComplete() {
        WechatLoginGraphicCodeRequest request = new WechatLoginGraphicCodeRequest();
        // Unlike the other two requests, this one is built on a service created with
        // createServiceWithToken.
        HttpApi httpApi = HttpManager.createServiceWithToken(HttpApi.class);
        BaseNewRequest<WechatLoginGraphicCodeRequest> graphicCodeReq =
                new BaseNewRequest<>(request, httpApi);
        // The payload arrives wrapped in BaseResponse<String>. Any failure is reported to the view
        // as onTimeout, whatever its cause.
        graphicCodeReq.post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                if (view != null) {
                    view.onStringResponse(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onTimeout();
                }
            }
        });
    }

    @Override
    public void onSuccess2(String a, String b, String c) {
        WechatLoginSmsCodeRequest request = new WechatLoginSmsCodeRequest();
        request.mobile = a;
        request.graphicCode = b;
        request.countryCode = c;
        BaseNewRequest<WechatLoginSmsCodeRequest> smsCodeRequest =
                new BaseNewRequest<>(request, true);
        smsCodeRequest.post(new EFDataCallback<WechatLoginVerifyCodeResponse>(
                WechatLoginVerifyCodeResponse.class) {
            @Override
            public void onDataSuccess(WechatLoginVerifyCodeResponse data) {
                if (view != null) {
                    view.onVerifyCodeSent(data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Developer failures and ordinary failures both reach the view as showNotice with
                // the server message.
                super.onDevFailed(msg);
                if (view != null) {
                    view.showNotice(msg);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.showNotice(msg);
                }
            }
        });
    }
}
