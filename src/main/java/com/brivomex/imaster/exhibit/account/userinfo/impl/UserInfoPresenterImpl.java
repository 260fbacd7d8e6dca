/*
 * Presenter for the user-info screen. It receives user data through the TaskCallback onResult
 * method and forwards it to the view. cancelLoad cancels whichever of its two stored Retrofit
 * calls is non-null.
 */
package com.brivomex.imaster.exhibit.account.userinfo.impl;

import com.brivomex.imaster.baselib.utils.task.TaskCallback;
import com.brivomex.imaster.exhibit.account.userinfo.UserInfoPresenter;
import com.brivomex.imaster.exhibit.account.userinfo.UserInfoView;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import retrofit2.Call;

public class UserInfoPresenterImpl implements UserInfoPresenter, TaskCallback<UserInfoNew> {
    private UserInfoView view;
    private Call userInfoCall;
    private Call pendingCall;

    public UserInfoPresenterImpl(UserInfoView view) {
        this.view = view;
        // The returned instance is discarded.
        GreenDaoManager.getInstance();

    }

    @Override
    public void onResult(UserInfoNew data) {
        // A null view drops the result.
        if (view != null) {
            view.showUserInfo(data);
        }
    }

    @Override
    public void cancelLoad() {
        // Each call is checked separately, so either one may be null.
        if (userInfoCall != null) {
            userInfoCall.cancel();
        }
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }
}
