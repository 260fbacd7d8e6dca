/*
 * Sends an invite request for one user and reports the outcome to the invite view. The pending
 * call is kept in a field so the screen can cancel it later.
 */
package com.brivomex.imaster.exhibit.invite.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.invite.InvitePresenter;
import com.brivomex.imaster.exhibit.invite.InviteView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InviteStartRequest;

import retrofit2.Call;

public class InvitePresenterImpl implements InvitePresenter {

    private InviteView view;

    public InvitePresenterImpl(InviteView view) {
        this.view = view;
    }

    /**
     * Holds only the most recent call. A second sendInvite replaces it, so cancelRequest can then
     * reach only the newer request.
     */
    private Call request;

    @Override
    public void sendInvite(String userId) {
        InviteStartRequest request = new InviteStartRequest();
        request.setUserId(userId);
        // The value returned by post is kept as a Call for cancelRequest. The reply body is read
        // as a plain Object and otherwise ignored, so any data success counts as an accepted
        // invite.
        this.request = (Call) new BaseNewRequest<>(request)
                .post(new EFDataCallback<Object>(Object.class) {
                    @Override
                    public void onDataSuccess(Object data) {
                        if (view != null) {
                            view.onInviteSuccess();
                        }
                    }

                    // Both failure paths pass the message to the view in the same way.
                    @Override
                    public void onDevFailed(String msg) {
                        if (view != null) {
                            view.showError(msg);
                        }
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
    public void cancelRequest() {
        if(request != null) {
            request.cancel();
        }
    }
}
