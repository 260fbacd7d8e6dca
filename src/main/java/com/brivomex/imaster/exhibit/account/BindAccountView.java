/*
 * Callbacks that the binding presenter uses to report results. Each operation has a success and an
 * error method, and the success methods for loading and rebinding carry the parsed response.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.BindAccountResponse;
import com.brivomex.imaster.exhibit.model.response.ChangeAccountOk;

public interface BindAccountView extends BaseView<BindAccountPresenter> {
    void showBindAccountSuccess(BindAccountResponse bindAccountResponse);

    void showBindAccountError(String message);

    void showCodeSent();

    void showCodeError(String message);

    void showChangeAccountSuccess(ChangeAccountOk newAccount);//换绑的时候要用

    void showChangeAccountError(String message);

    void showCharmBindError(String message);

    /**
     * Receives the response body as the presenter parses it, which is as a BaseNewRequest rather
     * than a dedicated response type.
     */
    void showCharmBindSuccess(BaseNewRequest request);
}
