/*
 * Callbacks for a payment-method screen: the loaded list of PayMethodBean, plus separate failure
 * messages for loading, payment and status.
 */
package com.brivomex.imaster.exhibit.presenter.payment;

import com.brivomex.imaster.baselib.base.BaseMvpView;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;

import java.util.List;

public interface PayMethodView extends BaseMvpView<PayMethodPresenter> {

    void onPayMethodFailed(String msg);
    void onPayMethodsLoaded(List<PayMethodBean> data);

    void onPaymentFailed(String msg);
    void onStatusFailed(String msg);
}
