/*
 * Abstract list presenter over a BaseListView that leaves two loads to subclasses, payment methods
 * and payment details, each taking a refresh type.
 */
package com.brivomex.imaster.exhibit.presenter.payment;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public abstract class PaymentPresenter extends BaseListPresenter {

    public PaymentPresenter(BaseListView paymentView) {
        super(paymentView);
    }

    public abstract void loadPaymentMethods(int refreshType);

    public abstract void loadPaymentDetails(int refreshType);
}
