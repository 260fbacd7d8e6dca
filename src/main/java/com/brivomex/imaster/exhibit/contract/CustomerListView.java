/*
 * Declares the view callbacks for the customer list, bound to CustomerListPresenter: one receives
 * the loaded customers, the other an error message.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.CustomerResponse;

import java.util.List;

public interface CustomerListView extends BaseView<CustomerListPresenter> {

    /**
     * 显示客户列表
     * @param list
     */
    void showCustomers(List<CustomerResponse> list);

    /**
     * 显示错误信息
     * @param error
     */
    void showCustomerError(String error);
}
