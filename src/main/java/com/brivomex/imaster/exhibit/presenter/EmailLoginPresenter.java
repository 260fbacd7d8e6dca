/*
 * Runs email-based account requests and hands their results to a RegisterPresenter given at
 * construction. showNotice posts an email check and sets the submit state from the returned
 * Boolean. startCountdownText posts the email and password with a type flag, and onRegisterDone
 * posts a bare type-3 request. Both of these login-style requests copy any Authorization response
 * header into the static AppConfig.token, replacing the value for every reader of that field. No
 * Call is stored, so none of these requests can be cancelled from this class.
 */
package com.brivomex.imaster.exhibit.presenter;

import com.brivomex.imaster.exhibit.contract2.RegisterPresenter;
import com.brivomex.imaster.exhibit.contract2.RegisterView;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LoginEnRequest;
import com.brivomex.imaster.exhibit.model.request.LoginValidationRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.baselib.utils.LogUtils;

import okhttp3.Headers;

public class EmailLoginPresenter implements RegisterView {
    private RegisterPresenter view;

    public EmailLoginPresenter(RegisterPresenter view) {
        this.view = view;
    }

    @Override
    public void showNotice(String email) {
        LoginValidationRequest loginValidationRequest = new LoginValidationRequest();
        loginValidationRequest.email = email;
        // Only the email is set on the check request. The Boolean answer comes back wrapped in
        // BaseResponse because Boolean.class is passed to the callback.
        new BaseNewRequest<>(loginValidationRequest).post(new EFCallback<BaseResponse<Boolean>>(Boolean.class) {
            @Override
            public void onSuccess(BaseResponse<Boolean> data) {
                if (view != null) {
                    // The server's Boolean payload alone decides the submit state, whatever the
                    // email looks like locally.
                    view.setSubmitEnabled(data.getData());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                view.showPhoneInputError(errorMsg);
            }
        });
    }

    @Override
    public void startCountdownText(String email, String password, int flag) {
        LoginEnRequest loginRequest = new LoginEnRequest();
        loginRequest.email = email;
        loginRequest.password = password;
        // The caller's flag is always sent as type. Only flag 2 also tags the request with the
        // set-password event and REGISTER event type; any other flag leaves both fields unset.
        loginRequest.type = flag;

        if (flag == 2) {
            loginRequest.event = "APP_EMAIL_SET_PASSWORD";
            loginRequest.eventType = "REGISTER";
        }
        new BaseNewRequest<>(loginRequest, true).post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> data) {
                if (view != null) {
                    // A transport success still checks isSuccess, so a server refusal shows its
                    // message instead of counting as registered.
                    if (data.isSuccess()) {
                        view.onRegisterSuccess(data);
                    } else {
                        view.showRegisterError(data.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    view.showRegisterError(errorMsg);
                }
            }

            @Override
            public void onLoginTimeOut() {
                if (view != null) {
                    view.onFinish();
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // Token capture: a null or empty header set is skipped, and a response without
                // Authorization returns early, so the earlier token is kept rather than cleared.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("login token present: " + (token != null));
                    if (null == token) {
                        return;
                    }
                    // AppConfig.token is static, so this assignment overwrites any token stored by
                    // an earlier request anywhere in the app.
                    AppConfig.token = token;
                }
            }
        });
    }

    @Override
    public void onRegisterDone() {
        LoginEnRequest loginRequest = new LoginEnRequest();
        // Only type 3 is set. Email and password stay unset on this request.
        loginRequest.type = 3;

        new BaseNewRequest<>(loginRequest, true).post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> data) {
                if (view != null) {
                    if (data.isSuccess()) {
                        // A server-confirmed success goes to onRegisterFailure with the whole
                        // response. A refusal and a transport failure both end in
                        // showCodeInputError.
                        view.onRegisterFailure(data);
                    } else {
                        view.showCodeInputError(data.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    view.showCodeInputError(errorMsg);
                }
            }

            // This callback has no onLoginTimeOut override, so a time-out gets EFCallback's own
            // behaviour. The token capture matches the one in startCountdownText.
            @Override
            public void onSuccessHeader(Headers headers) {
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
