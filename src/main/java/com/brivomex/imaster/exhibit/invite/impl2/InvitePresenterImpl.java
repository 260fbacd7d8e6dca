/*
 * Implements invite list loading, cancellation and state updates by filling a request object,
 * posting it through BaseNewRequest and turning the callbacks into view calls. Cancel outcomes go
 * to the InviteCancelView and update outcomes to the InviteUpdateView, and each of these is held
 * only by the constructor that received it. List outcomes go to the inherited onLoadDataSuccess
 * and onLoadDataFailed rather than to a typed view field.
 */
package com.brivomex.imaster.exhibit.invite.impl2;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancelInviteRequest;
import com.brivomex.imaster.exhibit.model.request.InviteListRequest;
import com.brivomex.imaster.exhibit.model.request.InviteStateUpdateRequest;
import com.brivomex.imaster.exhibit.model.response.InviteListResponse;
import com.brivomex.imaster.exhibit.invite3.InvitePresenter;
import com.brivomex.imaster.exhibit.invite3.InviteUpdateView;
import com.brivomex.imaster.exhibit.invite3.InviteCancelView;

public class InvitePresenterImpl extends InvitePresenter {
    /**
     * Assigned only by the InviteCancelView constructor and read by cancelInvite, so call
     * cancelInvite on a presenter built that way.
     */
    private InviteCancelView cancelView;

    public InvitePresenterImpl(InviteCancelView view) {
        super(view);
        this.cancelView = view;
    }

    /**
     * Assigned only by the InviteUpdateView constructor and read by updateInviteState, so that
     * method needs a presenter built with an update view.
     */
    private InviteUpdateView updateView;

    public InvitePresenterImpl(InviteUpdateView view) {
        super(view);
        this.updateView = view;
    }

    @Override
    public void cancelInvite(final int position, String id) {
        CancelInviteRequest request = new CancelInviteRequest();
        request.id = id;
        BaseNewRequest<CancelInviteRequest> baseNewRequest = new BaseNewRequest<>(request);
        baseNewRequest.post(new EFDataCallback<Object>(Object.class) {

            @Override
            public void onDataSuccess(Object entity) {
                cancelView.showCancelSuccess(position);
            }

            @Override
            public void onFailed(String message) {
                cancelView.showCancelError(message);
            }
        });
    }

    @Override
    public void updateInviteState(String inviteState, String id, String receptionInfo, String content, final int position) {
        InviteStateUpdateRequest request = new InviteStateUpdateRequest();
        request.verifyState = inviteState;
        request.id = id;
        request.receptionist = receptionInfo;
        request.verifyContent = content;
        BaseNewRequest<InviteStateUpdateRequest> baseNewRequest = new BaseNewRequest<>(request);
        baseNewRequest.post(new EFDataCallback<String>(String.class) {

            // Only the inherited dev-failure handling runs here; the update view hears only
            // through onDataSuccess and onFailed.
            @Override public void onDevFailed(String error) {
                super.onDevFailed(error);
            }

            @Override
            public void onDataSuccess(String entity) {
                // The server's String result is forwarded unchanged, together with the captured
                // position.
                updateView.showUpdateSuccess(entity, position);
            }

            @Override
            public void onFailed(String message) {
                updateView.showUpdateError(message);
            }
        });
    }

    @Override
    public void loadInviteList(final int pageNum, final int pageRows, String verifyState, String subjectType) {
        InviteListRequest request = new InviteListRequest();
        request.page = pageNum;
        request.pageSize = pageRows;
        request.verifyState = verifyState;
        request.subjectType = subjectType;
        BaseNewRequest<InviteListRequest> baseNewRequest = new BaseNewRequest<>(request);
        baseNewRequest.post(new EFDataCallback<InviteListResponse>(InviteListResponse.class) {

            @Override
            public void onDataSuccess(InviteListResponse entity) {
                // Hands the total count and page list to the inherited success handler, tagged
                // with the requested page number.
                onLoadDataSuccess(false, pageNum, 1, entity.getTotalCount(), entity.getPageList());
            }

            @Override public void onDevFailed(String error) {
                super.onDevFailed(error);
                onLoadDataFailed(false, pageNum, 1, error);
            }

            // State codes get only the inherited handling; no list failure is reported for them.
            @Override public void onStateCode(String code) {
                super.onStateCode(code);
            }

            @Override
            public void onFailed(String message) {
                onLoadDataFailed(false, pageNum, 1, message);
            }
        });
    }
}
