/*
 * A second list view typed on PaymentPresenter, adding nothing to BaseListView.
 */
package com.brivomex.imaster.exhibit.presenter.payment;

import com.brivomex.imaster.baselib.base.BaseListView;

public interface PaymentView extends BaseListView<PaymentPresenter> {
}
