/*
 * Abstract list presenter over a BaseListView whose subclasses implement one load of payment
 * settings, given a refresh type.
 */
package com.brivomex.imaster.exhibit.presenter.payment;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public abstract class PaymentSettingPresenter extends BaseListPresenter {

    public PaymentSettingPresenter(BaseListView paymentSettingView) {
        super(paymentSettingView);
    }

    public abstract void loadPaymentSettings(int refreshType);
}
