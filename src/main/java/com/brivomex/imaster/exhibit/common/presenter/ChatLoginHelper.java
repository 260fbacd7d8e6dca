/*
 * Requests the customer-service account assigned to the user, caches it through LocalHelper, and
 * then passes it to the view. The cached copy is what LocalHelper.getCustomerServiceData returns
 * from then on. Every failure, including an empty answer, reaches the view's single failure
 * method.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.view.CallCenterView;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerServiceRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;

/**
 * Fallback when no customer-service account is cached: fetches the account assigned to the user,
 * caches it and lets the view open the chat.
 */
public class ChatLoginHelper {

    private final CallCenterView view;

    public ChatLoginHelper(CallCenterView view) {
        this.view = view;
    }

    public void login() {
        new BaseNewRequest<>(new CustomerServiceRequest()).post(
                new EFDataCallback<CustomerServiceNewResponse>(CustomerServiceNewResponse.class) {
                    @Override
                    public void onDataSuccess(CustomerServiceNewResponse data) {
                        // A null payload counts as a failure and carries a null message;
                        // CallCenterView's default failure handler skips empty messages, so by
                        // default nothing is shown.
                        if (data == null) {
                            view.onCustomerServiceFailed(null);
                            return;
                        }
                        // The account is cached before the view is told, so it is already stored
                        // when the view's handler runs.
                        LocalHelper.putCustomerService(data);
                        view.onCustomerServiceReady(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        view.onCustomerServiceFailed(message);
                    }

                    // Handled exactly like onFailed: the message goes to the same view method.
                    @Override
                    public void onDevFailed(String msg) {
                        view.onCustomerServiceFailed(msg);
                    }
                });
    }
}
