/*
 * Asks the server whether the current user may call the given account, posting the account id, a
 * type and the current exhibition id. It reports through a PhoneCallCallback: onPhoneCallResult on
 * success, onRequestFailed for a refusal, and onRequestError for a transport or server fault.
 */
package com.brivomex.imaster.exhibit.common.o;

import com.brivomex.imaster.exhibit.common.m.PhoneCallCallback;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PhoneCallRequest;
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;

/**
 * Checks whether the current user may call another user (membership privilege "PHONE").
 */
public class PhoneCallPresenter {

    private final PhoneCallCallback callback;

    public PhoneCallPresenter(PhoneCallCallback callback) {
        this.callback = callback;
    }

    public void checkFunction(String userAccountId, String type) {
        PhoneCallRequest request = new PhoneCallRequest(userAccountId, type);
        // The exhibition id is read from UserHelper at call time, so each check uses the
        // exhibition that is current at that moment.
        request.exhibitionId = UserHelper.getInstance().getExhibitionId();
        new BaseNewRequest<>(request).post(new EFDataCallback<PhoneCallResponse>(PhoneCallResponse.class) {
            @Override
            public void onDataSuccess(PhoneCallResponse data) {
                callback.onPhoneCallResult(data);
            }

            @Override
            public void onFailed(String message) {
                callback.onRequestFailed(message);
            }

            @Override
            public void onDevFailed(String msg) {
                callback.onRequestError(msg);
            }
        });
    }
}
