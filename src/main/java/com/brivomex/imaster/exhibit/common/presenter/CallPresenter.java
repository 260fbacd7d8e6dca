/*
 * Sends a phone-call check for one user account and call type, tagged with the current exhibition,
 * and hands the outcome to the view given at construction. The view gets the parsed response on
 * success, or a message on either failure path.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.view.PhoneCallView;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PhoneCallRequest;
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;

/**
 * The phone-call privilege check of the call screen (same request as PhoneCallPresenter).
 */
public class CallPresenter {

    private final PhoneCallView view;

    public CallPresenter(PhoneCallView view) {
        this.view = view;
    }

    public void checkPhoneCall(String userAccountId, String type) {
        PhoneCallRequest request = new PhoneCallRequest(userAccountId, type);
        // The exhibition id is read when each check is made, so it follows whatever exhibition
        // UserHelper holds at that moment rather than when the presenter was built.
        request.exhibitionId = UserHelper.getInstance().getExhibitionId();
        new BaseNewRequest<>(request).post(new EFDataCallback<PhoneCallResponse>(PhoneCallResponse.class) {
            @Override
            public void onDataSuccess(PhoneCallResponse data) {
                view.onPhoneCallResponse(data);
            }

            @Override
            public void onFailed(String message) {
                view.onPhoneCallFailed(message);
            }

            // onDevFailed ends in the same view method as onFailed, so the view cannot tell the
            // two failure kinds apart.
            @Override
            public void onDevFailed(String msg) {
                view.onPhoneCallFailed(msg);
            }
        });
    }
}
