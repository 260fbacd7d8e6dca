/*
 * Sends two kinds of requests for the view given at construction and reports each result back to
 * it. onMessageDetail posts an email registration made of the verification code, the email and the
 * stored password, then passes the parsed LoginResponse to onWechatLogin. onMessage posts a
 * subject login and passes the wrapped response to onWechatBindResponse. Both requests copy any
 * Authorization response header into the shared AppConfig.token, so requests made after them use
 * the newest token. Failures reach the view as text through showWechatTip or showWechatError.
 */
package com.brivomex.imaster.exhibit.presenter;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.contract2.MessageCallback;
import com.brivomex.imaster.exhibit.contract2.WechatBindView;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SubjectLoginRequest;
import com.brivomex.imaster.exhibit.model.request.VerifyCodeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;

public class EmailRegisterPresenter implements MessageCallback{

    WechatBindView view;
    /**
     * Optional ids for the subject login. Both start empty, and onMessage copies each one into the
     * request only when it is non-empty, so an empty value leaves that request field at its
     * default.
     */
    private String exhibitionId = "";
    private String personJoinId = "";

    public EmailRegisterPresenter(WechatBindView view) {
        this.view = view;
    }

    @Override
    public void onMessageDetail(String smsCode, String email) {
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
        verifyCodeRequest.smsCode = smsCode;
        verifyCodeRequest.appId = AppConfig.appId;
        verifyCodeRequest.email = email;
        verifyCodeRequest.event = "APP_EMAIL_REGISTER";
        verifyCodeRequest.eventType = "REGISTER";
        // The password is not a parameter. It is read from shared preferences when the call runs,
        // so whatever was last saved there is sent with the code.
        verifyCodeRequest.password = SharePreferHelper.getUserPassword();
        BaseNewRequest<VerifyCodeRequest> request = new BaseNewRequest<>(verifyCodeRequest);
        // LoginResponse.class tells the callback which type to parse the data into. onDevFailed
        // and onFailed both show the error text as a tip, so the view gets the same signal for
        // either failure.
        request.post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
            @Override
            public void onDataSuccess(LoginResponse data) {
                view.onWechatLogin(data);
            }

            @Override
            public void onDevFailed(String error) {
                view.showWechatTip(error);
            }

            @Override
            public void onFailed(String error) {
                view.showWechatTip(error);
            }

            @Override
            public void onSuccessHeader(okhttp3.Headers headers) {
                // A null or empty header set is ignored. A missing Authorization header returns
                // early, which keeps the previously stored AppConfig.token.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    // Only whether the token is null is logged, never its value.
                    LogUtils.d("login token: " + (token == null ? "null" : "<hidden>"));
                    if (token == null) return;
                    AppConfig.token = token;
                }
            }

        });

    }

    @Override
    public void onMessage(String token) {
        SubjectLoginRequest loginRequest = new SubjectLoginRequest();
        // The string passed in is stored as the request's subjectType.
        loginRequest.subjectType = token;
        if (!StringUtils.isEmpty(exhibitionId)) loginRequest.exhibitionId = exhibitionId;
        if (!StringUtils.isEmpty(personJoinId)) loginRequest.personJoinId = personJoinId;
        // The raw BaseNewRequest type means the compiler does not check the callback's type
        // argument against the request. The flag is true here, while the registration request uses
        // the one-argument form.
        BaseNewRequest request = new BaseNewRequest<>(loginRequest, true);
        request.post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
            @Override
            public void onFailed(String error) {
                if (view != null) view.showWechatError(error);
            }

            @Override
            public void onLoginTimeOut() {
                // A login timeout is reported through onWechatCancel, not as an error.
                if (view != null) view.onWechatCancel();
            }

            @Override
            public void onSuccess(BaseResponse<LoginResponse> data) {
                if (view != null) {
                    // A response can arrive and still carry a failed business result. In that case
                    // the server message goes to showWechatError instead of the bind response.
                    if (data.isSuccess()) {
                        view.onWechatBindResponse(data);
                    } else {
                        view.showWechatError(data.getMessage());
                    }
                }
            }

            @Override
            public void onSuccessHeader(okhttp3.Headers headers) {
                // This uses the same header rule as the registration request: a present
                // Authorization value replaces AppConfig.token, and an absent one leaves it
                // unchanged.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.d("subjectLogon token: " + (token == null ? "null" : "<hidden>"));
                    if (token == null) return;
                    AppConfig.token = token;
                }
            }
        });
    }
}
