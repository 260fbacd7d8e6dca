/*
 * Declares the view callbacks bound to CustomerSelectPresenter: a list of customers to choose from
 * when loading succeeds, or an error string when it fails.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.CustomerResponse;

import java.util.List;

public interface CustomerSelectView extends BaseView<CustomerSelectPresenter> {

    /**
     * 显示可选择同时在场客户列表
     * @param list
     */
    void showSelectCustomers(List<CustomerResponse> list);

    /**
     * 显示错误信息
     * @param error
     */
    void showSelectError(String error);
}
