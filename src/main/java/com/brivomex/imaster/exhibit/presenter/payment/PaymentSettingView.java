/*
 * List view typed on PaymentSettingPresenter, adding nothing to BaseListView.
 */
package com.brivomex.imaster.exhibit.presenter.payment;

import com.brivomex.imaster.baselib.base.BaseListView;

public interface PaymentSettingView extends BaseListView<PaymentSettingPresenter> {
}
