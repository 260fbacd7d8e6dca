/*
 * Declares the presenter operations for account cancellation: requesting a verification code,
 * cancelling with that code, and sending feedback.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface AccountCancelPresenter extends BasePresenter {

    void sendCancelCode(String account, String bindType);

    void cancelAccount(String phone, String email, String code);

    void submitFeedback(String content);


}
