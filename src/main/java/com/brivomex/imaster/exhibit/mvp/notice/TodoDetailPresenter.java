package com.brivomex.imaster.exhibit.mvp.notice;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * The to-do notices of one type for one invite time.
 */
public interface TodoDetailPresenter extends BasePresenter {

    void loadDetail(String type, String inviteTime);
}
