package com.brivomex.imaster.exhibit.notice.detail;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * An invite notice and the answer to the invite it carries.
 */
public interface NoticeDetailPresenter extends BasePresenter {

    void loadDetail(String noticeId);

    /**
     * Accepts (agree true) or refuses the invite businessId.
     */
    void submitVerify(String businessId, boolean agree);
}
