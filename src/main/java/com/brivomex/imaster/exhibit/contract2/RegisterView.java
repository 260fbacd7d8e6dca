/*
 * BasePresenter contract for a delayed countdown from phone and prefix, notices, and a completion
 * call.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface RegisterView extends BasePresenter {
    void startCountdownText(String inputPhone, String captchaPre, int delay);

    void showNotice(String msg);

    void onRegisterDone();
}
