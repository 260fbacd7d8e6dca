package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Password change; the result goes to ModifyPwdPresenter.
 */
public interface ModifyPwdView extends BasePresenter {

    void changePassword(String oldPwd, String newPwd);
}
