package com.brivomex.imaster.exhibit.mvp.notice;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * The to-do notices of one type ("INVITE"), grouped by invite time.
 */
public interface TodoPresenter extends BasePresenter {

    void getTodoNotices(String type);
}
