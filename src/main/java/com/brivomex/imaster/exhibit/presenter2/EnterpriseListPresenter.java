/*
 * Fetches a list of CustomerResponse items for a selection view. It posts an EnterpriseRequest,
 * and the callback forwards the list to showSelectCustomers or the failure text to
 * showSelectError.
 */
package com.brivomex.imaster.exhibit.presenter2;

import com.brivomex.imaster.exhibit.contract.CustomerSelectPresenter;
import com.brivomex.imaster.exhibit.contract.CustomerSelectView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.EnterpriseRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerResponse;

import java.util.List;

public class EnterpriseListPresenter implements CustomerSelectPresenter {
    /**
     * Supplied at construction and dereferenced directly in both callbacks, so it must be non-null
     * when a reply is handled.
     */
    private CustomerSelectView view;

    public EnterpriseListPresenter(CustomerSelectView view) {
        this.view = view;
    }

    @Override
    public void loadSelectCustomers() {
        // Each call builds a fresh request and callback, so repeated calls post again and each
        // reply reaches the view on its own.
        new BaseNewRequest<>(new EnterpriseRequest()).post(new EFDataCallback<List<CustomerResponse>>(CustomerResponse.class, true) {
            @Override
            public void onFailed(String response) {
                view.showSelectError(response);
            }

            @Override
            public void onDataSuccess(List<CustomerResponse> response) {
                view.showSelectCustomers(response);
            }
        });
    }
}
