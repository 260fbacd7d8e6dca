/*
 * Loads the notice categories for the message tab and hands them to a NoticeListView. Only one
 * request is kept in flight, because the previous call is cancelled before each load. destroy and
 * detachView both cancel the pending call and drop the view, so any response after that is
 * ignored.
 */
package com.brivomex.imaster.exhibit.mvp.notice.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeTypeListRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.mvp.notice.NoticeListPresenter;
import com.brivomex.imaster.exhibit.mvp.notice.NoticeListView;

import java.util.List;

import retrofit2.Call;

/**
 * The category list is one page; every load replaces the shown list (isMoreLoad false).
 */
public class NoticeListPresenterImpl implements NoticeListPresenter {

    private NoticeListView view;
    private Call listCall;

    public NoticeListPresenterImpl(NoticeListView view) {
        this.view = view;
    }

    @Override
    public void loadNotices(int page, boolean firstLoad) {
        // Cancelling first means an older response cannot overwrite the result of a quick refresh.
        if (listCall != null) {
            listCall.cancel();
        }
        NoticeTypeListRequest request = new NoticeTypeListRequest();
        request.pageNum = page;
        listCall = new BaseNewRequest<>(request).post(new EFDataCallback<List<NoticeListData>>(NoticeListData.class, true) {
            @Override
            public void onDataSuccess(List<NoticeListData> data) {
                if (view != null) {
                    view.showNotices(false, data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Developer-level failures run the base handling and are then reported through
                // onFailed like other failures.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onLoadFailed(false, msg);
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (listCall != null) {
            listCall.cancel();
        }
        view = null;
    }

    @Override
    public void detachView() {
        // detachView and destroy share one teardown, so calling either or both is harmless. A
        // second call only cancels an already cancelled call and clears the view again.
        destroy();
    }
}
