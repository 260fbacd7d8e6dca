package com.brivomex.imaster.exhibit.mvp.notice;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * The notice categories of the message tab, each with its latest notice and read flag.
 */
public interface NoticeListPresenter extends BasePresenter {

    /**
     * firstLoad is true for the first load of the screen, false for refreshes.
     */
    void loadNotices(int page, boolean firstLoad);

    /** Cancels the running request and drops the view. */
    void destroy();
}
