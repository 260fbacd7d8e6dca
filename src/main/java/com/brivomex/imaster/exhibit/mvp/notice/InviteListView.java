package com.brivomex.imaster.exhibit.mvp.notice;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;

/**
 * Two vocabularies for the same list: each fragment overrides the pair its presenter call
 * answers with, the other pair stays a no-op.
 */
public interface InviteListView extends BaseView<InviteListPresenter> {

    /** Answer to loadInvites. isDrag is false for these loads. */
    default void onListLoaded(boolean isDrag, NoticeListResponse response) {
    }

    default void onLoadFailed(boolean isDrag, String errMsg) {
    }

    /** Answer to getNoticeList; isSuccess is true. */
    default void showNotices(boolean isSuccess, NoticeListResponse response) {
    }

    /** Failure of getNoticeList; isSuccess is false. */
    default void showError(boolean isSuccess, String msg) {
    }
}
