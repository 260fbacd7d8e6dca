/*
 * Fetches the invite count for an InviteCountView. loadInviteCount posts an empty
 * InviteCountRequest and routes the asynchronous outcome to the view: a parsed InviteCountResponse
 * goes to showInviteCount, developer and general failures go to showInviteCountError, and state
 * codes go to showStateCodeError.
 */
package com.brivomex.imaster.exhibit.invite.impl2;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InviteCountRequest;
import com.brivomex.imaster.exhibit.model.response.InviteCountResponse;
import com.brivomex.imaster.exhibit.invite3.InviteCountPresenter;
import com.brivomex.imaster.exhibit.invite3.InviteCountView;

public class InviteCountPresenterImpl implements InviteCountPresenter {
    /**
     * Set once in the constructor and read by the anonymous callback when the response arrives,
     * after loadInviteCount has already returned.
     */
    private InviteCountView view;

    public InviteCountPresenterImpl(InviteCountView view) {
        this.view = view;
    }

    @Override
    public void loadInviteCount() {
        InviteCountRequest request = new InviteCountRequest();
        BaseNewRequest<InviteCountRequest> baseNewRequest = new BaseNewRequest<>(request);
        baseNewRequest.post(new EFDataCallback<InviteCountResponse>(InviteCountResponse.class) {

            @Override public void onDataSuccess(InviteCountResponse entity) {
                view.showInviteCount(entity);
            }

            @Override public void onDevFailed(String error) {
                // For both dev failures and state codes, the inherited handling runs first and the
                // view is told afterwards.
                super.onDevFailed(error);
                view.showInviteCountError(error);
            }

            @Override public void onStateCode(String code) {
                super.onStateCode(code);
                view.showStateCodeError(code);
            }

            @Override public void onFailed(String message) {
                view.showInviteCountError(message);
            }
        });
    }
}
