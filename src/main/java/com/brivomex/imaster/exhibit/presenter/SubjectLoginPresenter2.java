/*
 * Posts a subject login built from a string and two optional ids, and reports the outcome to a
 * LoginCallback view. A present Authorization response header replaces the shared AppConfig.token.
 * A successful business result goes to onLoginResult; a failed result or a transport error goes to
 * onLoginError; a login timeout goes to onLoginDone.
 */
package com.brivomex.imaster.exhibit.presenter;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.contract2.LoginCallback;
import com.brivomex.imaster.exhibit.contract2.TextResultListener;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SubjectLoginRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;

/**
 * 提供 exhibitionId 和 personJoinId 的 setter，需在调用 onTextResult 前设置
 */
public class SubjectLoginPresenter2 implements TextResultListener {
    private LoginCallback view;
    /**
     * Both ids are empty by default, which keeps them off the request until a setter supplies a
     * non-empty value.
     */
    private String exhibitionId = "";
    private String personJoinId = "";

    public SubjectLoginPresenter2(LoginCallback view) {
        this.view = view;
    }

    /**
     * The value is read only when onTextResult builds the request, so it affects the next call and
     * does not change a request already sent.
     */
    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setPersonJoinId(String personJoinId) {
        this.personJoinId = personJoinId;
    }

    @Override
    public void onTextResult(String token) {
        SubjectLoginRequest subjectLoginRequest = new SubjectLoginRequest();
        // The argument becomes the login's subject type.
        subjectLoginRequest.subjectType = token;
        if (!StringUtils.isEmpty(exhibitionId))
            subjectLoginRequest.exhibitionId = exhibitionId;
        if (!StringUtils.isEmpty(personJoinId))
            subjectLoginRequest.personJoinId = personJoinId;

        // The raw BaseNewRequest type leaves the callback's type argument unchecked. The true flag
        // is the same one used for the other subject login request.
        BaseNewRequest request = new BaseNewRequest<>(subjectLoginRequest, true);
        request.post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
            @Override
            public void onFailed(String error) {
                if (view != null) view.onLoginError(error);
            }


            @Override
            public void onSuccessHeader(okhttp3.Headers headers) {
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.d("subjectLogon token: " + (token == null ? "null" : "<hidden>"));
                    // When the header is absent, the method returns early and the token stored
                    // earlier stays in place.
                    if (token == null) return;
                    AppConfig.token = token;
                }
            }

            @Override
            public void onSuccess(BaseResponse<LoginResponse> data) {
                if (view != null) {
                    // A reply that arrived but failed is reported through onLoginError with the
                    // server message, the same way as a transport failure.
                    if (data.isSuccess()) {
                        view.onLoginResult(data);
                    } else {
                        view.onLoginError(data.getMessage());
                    }
                }
            }

            @Override
            public void onLoginTimeOut() {
                // A timeout is reported through onLoginDone rather than onLoginError.
                if (view != null) view.onLoginDone();
            }
        });
    }
}
