/*
 * Declares the presenter operations for loading bound accounts, sending a verification code,
 * rebinding to a new account, and binding a Charm account.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface BindAccountPresenter extends BasePresenter {
    void loadBindAccount();

    void sendCode(String account, String bindType);//发送验证码

    void changeAccount(String type, String code, String countryCode, String newAccount, String password);

    void bindCharmAccount(String type, String code);
}
