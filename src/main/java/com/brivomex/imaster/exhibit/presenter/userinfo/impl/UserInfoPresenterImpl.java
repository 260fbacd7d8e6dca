package com.brivomex.imaster.exhibit.presenter.userinfo.impl;

import com.brivomex.imaster.baselib.utils.task.TaskCallback;
import com.brivomex.imaster.baselib.utils.task.TaskExecutor;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.task.UserInfoTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerServiceRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.brivomex.imaster.exhibit.presenter.userinfo.UserInfoPresenter;
import com.brivomex.imaster.exhibit.presenter.userinfo.UserInfoView;

/**
 * The presenter is its own TaskCallback, so the UserInfoTask result comes back through
 * onTaskResult below.
 */
public class UserInfoPresenterImpl implements UserInfoPresenter, TaskCallback<UserInfoNew> {

    private UserInfoView view;

    public UserInfoPresenterImpl(UserInfoView view) {
        this.view = view;
    }

    @Override
    public void loadUserInfo() {
        // Runs asynchronously; the view hears about the result only through onTaskResult.
        TaskExecutor.getInstance().execute(new UserInfoTask(), this);
    }

    @Override
    public void onTaskResult(UserInfoNew userInfoNew) {
        // With no view the result is dropped and nothing else happens.
        if (view != null) {
            view.onUserInfoLoaded(userInfoNew);
        }
    }

    @Override
    public void loadCustomerService() {
        CustomerServiceRequest customerServiceRequest = new CustomerServiceRequest();
        new BaseNewRequest<>(customerServiceRequest).post(new EFDataCallback<CustomerServiceResponse>(CustomerServiceResponse.class) {
            @Override
            public void onDataSuccess(CustomerServiceResponse customerServiceResponse) {
                // The response is only stored through LocalHelper; the view is not told about it.
                LocalHelper.putCustomerService(customerServiceResponse);
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }
}
