/*
 * Posts a face-verification request built from one input string and keeps its Retrofit call so
 * that loadData can cancel it. A success echoes the original input to the view through
 * showWarning, and both failure paths show the error text through showInfo. The view is passed to
 * ExhibitBasePresenter and is also kept in this class's own field for the callbacks.
 */
package com.brivomex.imaster.exhibit.presenter;

import com.brivomex.imaster.exhibit.contract2.ExhibitActionView;
import com.brivomex.imaster.exhibit.contract2.ExhibitBasePresenter;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FaceVerifyRequest;

import retrofit2.Call;

public class FaceVerifyPresenter extends ExhibitBasePresenter {

    private Call faceVerifyCall;
    private ExhibitActionView view;

    public FaceVerifyPresenter(ExhibitActionView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void submitRequest(final String input) {
        FaceVerifyRequest faceVerifyRequest = FaceVerifyRequest.create(input);
        // Only the newest call is held. Submitting twice overwrites the reference, so loadData can
        // cancel only the later request.
        faceVerifyCall = new BaseNewRequest<>(faceVerifyRequest).post(new EFDataCallback(Object.class) {
            @Override
            public void onDataSuccess(Object o) {
                if (view != null) {
                    // The input is captured through the final parameter, so the view receives
                    // exactly the string that was submitted, not any server data.
                    view.showWarning(input);
                }
            }

            @Override
            public void onDevFailed(String errorMsg) {
                if (view != null) {
                    view.showInfo(errorMsg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    view.showInfo(errorMsg);
                }
            }
        });
    }

    @Override
    public void loadData() {

        // The field is null until submitRequest has run, so calling loadData first does nothing.
        if (null != faceVerifyCall) {
            faceVerifyCall.cancel();
        }
    }
}
