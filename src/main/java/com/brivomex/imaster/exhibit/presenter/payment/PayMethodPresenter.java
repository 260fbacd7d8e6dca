/*
 * Payment-method operations: load, refresh, and an update keyed by pay type with a state.
 */
package com.brivomex.imaster.exhibit.presenter.payment;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface PayMethodPresenter extends BasePresenter {

    void loadPayMethods();

    void refreshPayMethods();

    void updatePayMethod(String payType, String state);
}
