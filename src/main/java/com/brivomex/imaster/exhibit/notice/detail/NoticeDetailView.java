package com.brivomex.imaster.exhibit.notice.detail;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.NoticeDetailResponse;

public interface NoticeDetailView extends BaseView<NoticeDetailPresenter> {

    void showNoticeDetail(NoticeDetailResponse response);

    void onLoadFailed(String message);

    /** The invite answer was stored. */
    void onHandleSuccess();

    /** The invite answer failed. */
    void showError(String message);
}
