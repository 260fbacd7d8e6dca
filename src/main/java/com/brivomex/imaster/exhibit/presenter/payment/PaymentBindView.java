/*
 * Callbacks for a payment-binding screen. Successful loads arrive as an
 * IncrementOrMembersListBean, as one PayMethodBean or as a list of them, with a separate
 * load-complete signal. Each of the four binding operations has its own failure callback carrying
 * a message.
 */
package com.brivomex.imaster.exhibit.presenter.payment;

import com.brivomex.imaster.baselib.base.BaseMvpView;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;

import java.util.List;

public interface PaymentBindView extends BaseMvpView<PaymentBindPresenter> {

    void onIncrementListLoaded(IncrementOrMembersListBean orderResponse);

    void onPayMethodLoaded(PayMethodBean sMethodResponse);

    void onPayMethodsLoaded(List<PayMethodBean> sMethodResponses);

    void onLoadComplete();

    void onBindFailed(String msg);    //绑定账号

    void onUnbindFailed(String msg); //解除绑定

    void onCodeSendFailed(String msg); // 手机发送验证码

    void onVerifyFailed(String msg); // 校验验证码
}
