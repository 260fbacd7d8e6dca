/*
 * Asks the server whether the current visitor must give an ID card number, submits that number,
 * and reports each outcome to one IdCardCallback. The registration check and the replenish check
 * share one request path that differs only in the flag passed to IdCardCheckRequest. Every request
 * carries the current exhibition id. Failures of the check go to the generic request-error
 * methods, while failures of the submit go to onDialogError, because the input dialog is open
 * during the submit.
 */
package com.brivomex.imaster.exhibit.common.o;

import com.brivomex.imaster.exhibit.common.m.IdCardCallback;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.IdCardCheckRequest;
import com.brivomex.imaster.exhibit.model.request.UpdateIdCardRequest;

/**
 * Whether a visitor has to enter an ID card number, and storing it.
 */
public class IdCardPresenter {

    private final IdCardCallback callback;

    public IdCardPresenter(IdCardCallback callback) {
        this.callback = callback;
    }

    /** Check at registration time. */
    public void checkIdCard() {
        check(false);
    }

    /** Check for a visitor who may add the number after registering. */
    public void checkReplenishIdCard() {
        check(true);
    }

    private void check(boolean replenish) {
        // replenish is false for checkIdCard and true for checkReplenishIdCard.
        IdCardCheckRequest request = new IdCardCheckRequest(replenish);
        request.exhibitionId = UserHelper.getInstance().getExhibitionId();
        new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean data) {
                if (data == null) {
                    callback.onEmptyResult(null);
                }
                callback.onIdCardCheck(Boolean.TRUE.equals(data));
            }

            // onFailed carries the server's refusal message and onDevFailed a transport or server
            // fault, matching the split in RequestErrorCallback.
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

    public void submitIdCard(String idCard) {
        UpdateIdCardRequest request = new UpdateIdCardRequest(idCard);
        request.exhibitionId = UserHelper.getInstance().getExhibitionId();
        // The response data is ignored: any successful answer lets the flow continue through
        // onProceed.
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                callback.onProceed();
            }

            @Override
            public void onFailed(String message) {
                callback.onDialogError(message);
            }

            @Override
            public void onDevFailed(String msg) {
                callback.onDialogError(msg);
            }
        });
    }
}
