/*
 * Sends an add-order request built from five string fields and reports the outcome to the
 * AddOrderView given at construction: the reply object on success, or a message on either failure
 * path. The pending call is kept so that cancelRequest can cancel it.
 */
package com.brivomex.imaster.exhibit.order.add;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.OrderAddRequest;
import com.brivomex.imaster.exhibit.model.response.AddOrderResponse;

import retrofit2.Call;

public class AddOrderPresenterImpl implements AddOrderPresenter {

    private final AddOrderView view;
    /**
     * Holds only the call from the most recent addOrder, so a second addOrder replaces it and
     * cancelRequest then reaches only the newer call.
     */
    private Call request;

    public AddOrderPresenterImpl(AddOrderView view) {
        this.view = view;
    }

    public void addOrder(String unitId, String unitName, String spaceId, String contactId, String payMode) {
        OrderAddRequest orderAddRequest = OrderAddRequest.createRequest(unitId, unitName, spaceId, contactId, payMode);
        request = new BaseNewRequest<>(orderAddRequest).post(new EFDataCallback<AddOrderResponse>(AddOrderResponse.class) {
            @Override
            public void onDataSuccess(AddOrderResponse addOrderResponse) {
                view.onAddOrderSuccess(addOrderResponse);
            }

            @Override
            public void onDevFailed(String msg) {
                // super.onDevFailed runs before the view is told of the failure.
                super.onDevFailed(msg);
                view.onAddOrderFailed(msg);
            }

            @Override
            public void onFailed(String e) {
                view.onAddOrderFailed(e);
            }
        });
    }

    public void cancelRequest() {
        if (request != null)
            request.cancel();
    }
}
