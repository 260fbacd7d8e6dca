/*
 * Callbacks that the cancellation presenter uses to report results, with one success and one error
 * method for each of its three operations.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BaseView;

public interface AccountCancelView extends BaseView<AccountCancelPresenter> {

    void showCodeSent();

    void showCodeError(String message);

    void showCancelSuccess();

    void showCancelError(String message);

    void showFeedbackSuccess();

    void showFeedbackError(String message);

}
