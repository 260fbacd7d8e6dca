/*
 * Loads user info through a background task and fetches customer-service details for LocalHelper;
 * the two operations are independent, and neither needs the other to run first.
 */
package com.brivomex.imaster.exhibit.presenter.userinfo.impl;

import com.brivomex.imaster.baselib.utils.task.TaskCallback;
import com.brivomex.imaster.baselib.utils.task.TaskExecutor;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.task.UserInfoTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerServiceRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.presenter.userinfo.UserInfoPresenter;
import com.brivomex.imaster.exhibit.presenter.userinfo.UserInfoView;

/**
 * The presenter is its own TaskCallback, so the UserInfoTask result comes back through
 * onResult below.
 */
public class UserInfoPresenterImpl implements UserInfoPresenter, TaskCallback<UserInfoNew> {

    /**
     * Receives only the user-info result; customer-service loading never reaches it.
     */
    private UserInfoView view;

    public UserInfoPresenterImpl(UserInfoView view) {
        this.view = view;
    }

    @Override
    public void loadUserInfo() {
        // Runs asynchronously; the view hears about the result only through onResult.
        TaskExecutor.getInstance().execute(new UserInfoTask(), this);
    }

    @Override
    public void onResult(UserInfoNew userInfoNew) {
        // With a null view, the result is simply dropped.
        if (view != null) {
            view.onUserInfoLoaded(userInfoNew);
        }
    }

    @Override
    public void loadCustomerService() {
        CustomerServiceRequest customerServiceRequest = new CustomerServiceRequest();
        // Unlike loadUserInfo, this posts a network request directly instead of running a task
        // through TaskExecutor.
        new BaseNewRequest<>(customerServiceRequest).post(new EFDataCallback<CustomerServiceNewResponse>(CustomerServiceNewResponse.class) {
            @Override
            public void onDataSuccess(CustomerServiceNewResponse customerServiceResponse) {
                // The response is handed to LocalHelper and nowhere else; no view callback
                // follows.
                LocalHelper.putCustomerService(customerServiceResponse);
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }
}
