/*
 * BaseView contract typed with PasswordView receiving input text and a reset call.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BaseView;

public interface PasswordInputPresenter extends BaseView<PasswordView> {
    void onPasswordInput(String content);
    void onPasswordReset();
}
