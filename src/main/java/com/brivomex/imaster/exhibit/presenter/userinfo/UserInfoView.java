/*
 * Receives the UserInfoNew result that UserInfoPresenterImpl delivers from its background task.
 */
package com.brivomex.imaster.exhibit.presenter.userinfo;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

public interface UserInfoView extends BaseView<UserInfoPresenter> {
    void onUserInfoLoaded(UserInfoNew userInfoNew);
}
