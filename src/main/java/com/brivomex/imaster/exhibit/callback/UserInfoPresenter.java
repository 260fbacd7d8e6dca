/*
 * Operations a user-info screen asks for: profile, vouchers, login marking, chat-record pulls and
 * a manual append URL.
 */
package com.brivomex.imaster.exhibit.callback;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface UserInfoPresenter extends BasePresenter {
    void loadUserInfo();

    void markLoggedIn();

    void loadVouchers();

    /**
     * 会话记录拉取
     */
    void loadImRecords(String exhibitId);

    void loadManualAppendUrl();
}
