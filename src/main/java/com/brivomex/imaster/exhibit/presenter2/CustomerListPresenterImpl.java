/*
 * Fetches the customer list for a view. loadCustomers posts a CustomerRequest, and its callback
 * hands the parsed list to showCustomers or the failure text to showCustomerError.
 */
package com.brivomex.imaster.exhibit.presenter2;

import com.brivomex.imaster.exhibit.contract.CustomerListPresenter;
import com.brivomex.imaster.exhibit.contract.CustomerListView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerResponse;

import java.util.List;

/**
 * 获取客户列表数据
 */

public class CustomerListPresenterImpl implements CustomerListPresenter {
    /**
     * Set once in the constructor and read by both callbacks without a null check, so it must be
     * non-null whenever a reply arrives.
     */
    private CustomerListView view;

    public CustomerListPresenterImpl(CustomerListView view){
        this.view = view;
    }

    @Override
    public void loadCustomers() {
        // The method itself returns nothing. The outcome reaches the view only through this
        // callback, whose generic type declares the reply as a list of CustomerResponse items.
        new BaseNewRequest<>(new CustomerRequest()).post(new EFDataCallback<List<CustomerResponse>>(CustomerResponse.class, true) {
            @Override
            public void onFailed(String response) {
                view.showCustomerError(response);
            }

            @Override
            public void onDataSuccess(List<CustomerResponse> response) {
                view.showCustomers(response);
            }
        });
    }
}
