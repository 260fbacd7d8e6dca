/*
 * Declares the presenter contract for the customer list, with a single load request.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface CustomerListPresenter extends BasePresenter {

    /**
     * 加载客户列表
     */
    void loadCustomers();
}
