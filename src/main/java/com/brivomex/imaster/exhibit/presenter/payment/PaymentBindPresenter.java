/*
 * Payment account binding operations: loading bind info, binding with phone, code and state,
 * unbinding, and sending or checking a verification code.
 */
package com.brivomex.imaster.exhibit.presenter.payment;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface PaymentBindPresenter extends BasePresenter {

    void loadBindInfo();

    void bindPaymentAccount(String phone, String code, String state);  //绑定账号

    void unbindPaymentAccount(); //解除绑定

    void sendVerifyCode(String phone); // 手机发送验证码

    void checkVerifyCode(String authCode); // 校验验证码
}
