/*
 * View contract for the user-info screen, showing one UserInfoNew at a time.
 */
package com.brivomex.imaster.exhibit.account.userinfo;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

public interface UserInfoView extends BaseView<UserInfoPresenter> {

    void showUserInfo(UserInfoNew userInfo);

}
