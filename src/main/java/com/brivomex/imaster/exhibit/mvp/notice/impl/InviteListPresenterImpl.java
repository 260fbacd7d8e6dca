/*
 * Fetches the first page of notices of one type and reports to an InviteListView through one of
 * two callback pairs, chosen by which load method was called. Both methods share one request
 * builder and the listCall field. As a result, detachView cancels whichever load started last and
 * then drops the view.
 */
package com.brivomex.imaster.exhibit.mvp.notice.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeListRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;
import com.brivomex.imaster.exhibit.mvp.notice.InviteListPresenter;
import com.brivomex.imaster.exhibit.mvp.notice.InviteListView;

import retrofit2.Call;

public class InviteListPresenterImpl implements InviteListPresenter {

    private InviteListView view;
    private Call listCall;

    public InviteListPresenterImpl(InviteListView view) {
        this.view = view;
    }

    /**
     * Builds a request for the given notice type with the page number fixed at 1 and posts it with
     * the given callback.
     */
    private Call request(String type, EFDataCallback<NoticeListResponse> callback) {
        NoticeListRequest request = new NoticeListRequest();
        request.noticeType = type;
        request.pageNum = 1;
        return new BaseNewRequest<>(request).post(callback);
    }

    @Override
    public void loadInvites(String type) {
        // A new load overwrites listCall without cancelling the earlier one.
        listCall = request(type, new EFDataCallback<NoticeListResponse>(NoticeListResponse.class) {
            @Override
            public void onDataSuccess(NoticeListResponse data) {
                if (view != null) {
                    view.onListLoaded(false, data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Developer-level failures keep the base handling and then reach the view as a
                // normal failure.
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
    public void getNoticeList(String type) {
        // Sends the same request as loadInvites. Only the view callbacks differ, passing true on
        // success and false on failure.
        listCall = request(type, new EFDataCallback<NoticeListResponse>(NoticeListResponse.class) {
            @Override
            public void onDataSuccess(NoticeListResponse data) {
                if (view != null) {
                    view.showNotices(true, data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.showError(false, msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (listCall != null) {
            listCall.cancel();
        }
        view = null;
    }
}
