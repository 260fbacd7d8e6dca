/*
 * BasePresenter contract adding one call that shows a tip message.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface PasswordView extends BasePresenter {
    void showTip(String msg);
}
