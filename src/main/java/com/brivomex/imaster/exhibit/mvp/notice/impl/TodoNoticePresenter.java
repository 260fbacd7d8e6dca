/*
 * Loads the list of to-do notices of one type and passes the rows to the view's onDataLoaded; any
 * failure goes to showEmptyError. The callback is built with the element class
 * NoticeTodoDetailResponse while its type is a List of that class. The call is stored so
 * detachView can cancel it before it drops the view.
 */
package com.brivomex.imaster.exhibit.mvp.notice.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeTodoListRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;
import com.brivomex.imaster.exhibit.mvp.notice.TodoNoticeView;
import com.brivomex.imaster.exhibit.mvp.notice.TodoPresenter;

import java.util.List;

import retrofit2.Call;

public class TodoNoticePresenter implements TodoPresenter {

    private TodoNoticeView view;
    /**
     * The last list request. A repeated getTodoNotices overwrites it, so only the newest call is
     * cancelled on detach.
     */
    private Call listCall;

    public TodoNoticePresenter(TodoNoticeView view) {
        this.view = view;
    }

    @Override
    public void getTodoNotices(String type) {
        NoticeTodoListRequest request = new NoticeTodoListRequest();
        request.type = type;
        listCall = new BaseNewRequest<>(request).post(new EFDataCallback<List<NoticeTodoDetailResponse>>(NoticeTodoDetailResponse.class, true) {
            @Override
            public void onDataSuccess(List<NoticeTodoDetailResponse> data) {
                // This check skips the view once detachView has cleared it, because the reply can
                // come back after the screen is gone.
                if (view != null) {
                    view.onDataLoaded(data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Runs the base handling first, then routes the failure to onFailed, so the view
                // only ever sees showEmptyError for both failure kinds.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.showEmptyError(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (listCall != null) {
            listCall.cancel();
        }
        // Cleared after cancelling, so a callback already in flight has no view to touch.
        view = null;
    }
}
