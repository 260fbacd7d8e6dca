/*
 * Presenter contract for the user-info screen, adding only a way to cancel loading.
 */
package com.brivomex.imaster.exhibit.account.userinfo;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface UserInfoPresenter extends BasePresenter {
    void cancelLoad();
}
