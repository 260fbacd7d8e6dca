package com.brivomex.imaster.exhibit.mvp.notice;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Notices of one type (first page). The invite tab calls loadInvites and is answered through
 * onListLoaded/onLoadFailed; the schedule and sponsor tabs call getNoticeList and are answered
 * through showNotices/showError.
 */
public interface InviteListPresenter extends BasePresenter {

    void loadInvites(String type);

    void getNoticeList(String type);
}
