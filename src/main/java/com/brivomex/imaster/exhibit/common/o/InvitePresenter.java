/*
 * Asks the server whether the current user may invite the given account. It sends the account id,
 * a type and the current exhibition id, and hands the InviteResponse to the same PhoneCallCallback
 * used by the phone-call check.
 */
package com.brivomex.imaster.exhibit.common.o;

import com.brivomex.imaster.exhibit.common.m.PhoneCallCallback;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InviteCheckRequest;
import com.brivomex.imaster.exhibit.model.response.InviteResponse;

/**
 * Checks whether the current user may invite another user (membership privilege "INVITATION").
 */
public class InvitePresenter {

    private final PhoneCallCallback callback;

    public InvitePresenter(PhoneCallCallback callback) {
        this.callback = callback;
    }

    public void checkFunction(String userAccountId, String type) {
        InviteCheckRequest request = new InviteCheckRequest(userAccountId, type);
        request.exhibitionId = UserHelper.getInstance().getExhibitionId();
        new BaseNewRequest<>(request).post(new EFDataCallback<InviteResponse>(InviteResponse.class) {
            @Override
            public void onDataSuccess(InviteResponse data) {
                // A success without data is reported as a request error with a null message, so
                // onInviteResult only ever receives a non-null response.
                if (data == null) {
                    callback.onRequestError(null);
                    return;
                }
                callback.onInviteResult(data);
            }

            @Override
            public void onFailed(String message) {
                // onFailed is a refusal with the server's message; onDevFailed is a transport or
                // server fault.
                callback.onRequestFailed(message);
            }

            @Override
            public void onDevFailed(String msg) {
                callback.onRequestError(msg);
            }
        });
    }
}
