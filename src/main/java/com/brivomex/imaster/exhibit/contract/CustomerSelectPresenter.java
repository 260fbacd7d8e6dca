/*
 * Declares the presenter contract whose single request loads the customers offered for selection.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface CustomerSelectPresenter extends BasePresenter {

    /**
     * 加载可选择同时在场的客户列表
     */
    void loadSelectCustomers();
}
