/*
 * Requests to load user info and customer-service details.
 */
package com.brivomex.imaster.exhibit.presenter.userinfo;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface UserInfoPresenter extends BasePresenter {

    void loadUserInfo();

    void loadCustomerService();

}
