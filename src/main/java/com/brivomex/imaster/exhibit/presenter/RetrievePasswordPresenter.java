/*
 * Posts an email address as a password retrieval request and reports the outcome to a
 * PasswordInputPresenter view. A reply whose send state is true calls onPasswordReset. Every other
 * outcome calls onPasswordInput: an empty string when the reply arrived but nothing was sent, or
 * the error text when the request failed.
 */
package com.brivomex.imaster.exhibit.presenter;

import com.brivomex.imaster.exhibit.contract2.PasswordInputPresenter;
import com.brivomex.imaster.exhibit.contract2.PasswordView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.RetrievePasswordRequest;
import com.brivomex.imaster.exhibit.model.response.RepeatResponse;

public class RetrievePasswordPresenter implements PasswordView {
    private PasswordInputPresenter view;

    public RetrievePasswordPresenter(PasswordInputPresenter view) {
        this.view = view;
    }

    @Override
    public void showTip(String email) {
        RetrievePasswordRequest retrievePasswordRequest = new RetrievePasswordRequest();
        retrievePasswordRequest.email = email;
        BaseNewRequest<RetrievePasswordRequest> request = new BaseNewRequest<>(retrievePasswordRequest);
        request.post(new EFDataCallback<RepeatResponse>(RepeatResponse.class) {
            @Override
            public void onDataSuccess(RepeatResponse data) {
                if (data.isSendState()){
                    view.onPasswordReset();
                }else {
                    // The view gets empty text for a reply with a false send state, which is how
                    // it can tell this case apart from the error cases below.
                    view.onPasswordInput("");
                }
            }

            @Override
            public void onDevFailed(String error) {
                // Unlike onFailed, this runs the base class handling first and then reports the
                // error to the view.
                super.onDevFailed(error);
                view.onPasswordInput(error);
            }

            @Override
            public void onFailed(String error) {
                view.onPasswordInput(error);
            }
        });
    }
}
