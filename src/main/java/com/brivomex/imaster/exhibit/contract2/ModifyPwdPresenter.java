/*
 * BaseView contract typed with ModifyPwdView that receives a ModifyPwdResponse on success or a
 * password error message.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;

public interface ModifyPwdPresenter extends BaseView<ModifyPwdView> {
    void onModifySuccess(ModifyPwdResponse response);

    void showPwdError(String msg);

}
