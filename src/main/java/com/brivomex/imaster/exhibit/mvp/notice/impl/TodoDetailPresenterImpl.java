/*
 * Loads the detail of one to-do notice, chosen by type and invite time. It posts a
 * NoticeTodoDetailRequest and hands the parsed NoticeTodoDetailResponse to the view, or hands the
 * failure message to showNetError. The running call is kept so that detachView can cancel it.
 * After detachView the view is cleared, so a callback that still fires does nothing.
 */
package com.brivomex.imaster.exhibit.mvp.notice.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeTodoDetailRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;
import com.brivomex.imaster.exhibit.mvp.notice.TodoDetailPresenter;
import com.brivomex.imaster.exhibit.mvp.notice.TodoDetailView;

import retrofit2.Call;

public class TodoDetailPresenterImpl implements TodoDetailPresenter {

    private TodoDetailView view;
    /**
     * Holds the last request started by loadDetail. A second load replaces it, so detachView
     * cancels only the newest call.
     */
    private Call detailCall;

    public TodoDetailPresenterImpl(TodoDetailView view) {
        this.view = view;
    }

    @Override
    public void loadDetail(String type, String inviteTime) {
        NoticeTodoDetailRequest request = new NoticeTodoDetailRequest();
        request.type = type;
        request.inviteTime = inviteTime;
        detailCall = new BaseNewRequest<>(request).post(new EFDataCallback<NoticeTodoDetailResponse>(NoticeTodoDetailResponse.class) {
            @Override
            public void onDataSuccess(NoticeTodoDetailResponse data) {
                // The view is null after detachView, so a reply that arrives after that is
                // dropped.
                if (view != null) {
                    view.showDetail(data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Runs the base callback's own handling first, then reuses onFailed, so both kinds
                // of failure end in showNetError.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.showNetError(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        // This is null until loadDetail has run once.
        if (detailCall != null) {
            detailCall.cancel();
        }
        // Cleared after the cancel, so any callback that was already queued finds no view.
        view = null;
    }
}
