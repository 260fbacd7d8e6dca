/*
 * Drives the invite notice page with two independent calls: loading the notice by id and sending
 * the answer to its invite. Each call has its own field and its own view callbacks. Load results
 * go to showNoticeDetail or onLoadFailed, and answer results go to onHandleSuccess or showError.
 * detachView cancels whichever calls exist and clears the view, so replies that arrive later do
 * nothing.
 */
package com.brivomex.imaster.exhibit.notice.detail.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InviteStateUpdateRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeDetailRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeDetailResponse;
import com.brivomex.imaster.exhibit.notice.detail.NoticeDetailPresenter;
import com.brivomex.imaster.exhibit.notice.detail.NoticeDetailView;

import retrofit2.Call;

/**
 * The invite answer goes to invite/updateInvite with verifyState APPROVE or DISAPPROVE, the states
 * the detail screen shows.
 */
public class NoticeDetailPresenterImpl implements NoticeDetailPresenter {

    private NoticeDetailView view;
    private Call detailCall;
    /**
     * Separate from detailCall, so answering the invite never overwrites the load request that
     * detachView has to cancel.
     */
    private Call verifyCall;

    public NoticeDetailPresenterImpl(NoticeDetailView view) {
        this.view = view;
    }

    @Override
    public void loadDetail(String noticeId) {
        NoticeDetailRequest request = new NoticeDetailRequest();
        request.id = noticeId;
        detailCall = new BaseNewRequest<>(request).post(new EFDataCallback<NoticeDetailResponse>(NoticeDetailResponse.class) {
            @Override
            public void onDataSuccess(NoticeDetailResponse data) {
                // The view is null after detachView; late replies end here.
                if (view == null) {
                    return;
                }
                // A successful reply without a body is reported as a load failure with an empty
                // message, so showNoticeDetail never receives null.
                if (data == null) {
                    view.onLoadFailed("");
                } else {
                    view.showNoticeDetail(data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Base handling first, then the shared onFailed, so the page sees one failure
                // callback for both kinds of error.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onLoadFailed(msg);
                }
            }
        });
    }

    @Override
    public void submitVerify(String businessId, boolean agree) {
        InviteStateUpdateRequest request = new InviteStateUpdateRequest();
        // The id sent is the business id the caller passes, not the notice id used by loadDetail.
        request.id = businessId;
        // Maps the boolean onto the two verify states. Example: agree true sends "APPROVE" and
        // agree false sends "DISAPPROVE"; no other value can be sent.
        request.verifyState = agree ? "APPROVE" : "DISAPPROVE";
        verifyCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    // Success carries no data, so the view has to refresh its own state.
                    view.onHandleSuccess();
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
                    view.showError(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Either call is null if its method was never used.
        if (detailCall != null) detailCall.cancel();
        if (verifyCall != null) verifyCall.cancel();
        view = null;
    }
}
