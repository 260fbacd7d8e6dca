/*
 * Sends a password-change request built from the old and new passwords and routes the outcome to
 * the ModifyPwdPresenter given at construction. A success hands the parsed ModifyPwdResponse to
 * onModifySuccess, and both failure paths show the message through showPwdError.
 */
package com.brivomex.imaster.exhibit.presenter;

import com.brivomex.imaster.exhibit.contract2.ModifyPwdPresenter;
import com.brivomex.imaster.exhibit.contract2.ModifyPwdView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ModifyPwdRequest;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;

public class ChangePasswordPresenter implements ModifyPwdView {
    private final ModifyPwdPresenter view;

    public ChangePasswordPresenter(ModifyPwdPresenter view) {
        this.view = view;
    }

    @Override
    public void changePassword(String oldPwd, String newPwd) {
        ModifyPwdRequest modifyPwdRequest = ModifyPwdRequest.createRequest(oldPwd,
                newPwd);
        // Passing ModifyPwdResponse.class to the callback is what makes onDataSuccess receive that
        // type. No Call is kept, so this request cannot be cancelled from here.
        new BaseNewRequest<>(modifyPwdRequest).post(new EFDataCallback<ModifyPwdResponse>(ModifyPwdResponse.class) {
            @Override
            public void onDataSuccess(ModifyPwdResponse data) {
                view.onModifySuccess(data);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                // The base-class handling runs first, then the same message still reaches the
                // view, so this failure path shows an error just like onFailed.
                super.onDevFailed(errorMsg);
                view.showPwdError(errorMsg);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.showPwdError(errorMsg);
            }
        });
    }
}
