/*
 * List view typed on PaymentPresenter; it adds nothing to BaseListView.
 */
package com.brivomex.imaster.exhibit.presenter.payment;

import com.brivomex.imaster.baselib.base.BaseListView;

public interface PaymentDetailView extends BaseListView<PaymentPresenter> {
}
