/*
 * Callbacks through which a user-info presenter hands the screen a profile, a voucher list or an
 * error message.
 */
package com.brivomex.imaster.exhibit.callback;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import java.util.List;

public interface UserInfoView extends BaseView<UserInfoPresenter> {
    void showUserInfo(UserInfoNew result);

    void showError(String errMsg);

    void showVouchers(List<String> vouchers);
}
