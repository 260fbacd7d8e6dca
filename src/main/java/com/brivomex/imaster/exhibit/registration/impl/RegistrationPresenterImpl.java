/*
 * Runs two independent requests for the registration result page: the visitor's audit state and
 * the page's pictures. Each call is kept in its own field so that detachView can cancel both
 * before it drops the view. Every callback checks the view first, so answers that arrive after
 * detaching are ignored.
 */
package com.brivomex.imaster.exhibit.registration.impl;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.RegistrationLaunchPictureRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorAuditStateRequest;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.model.response.VisitorData;
import com.brivomex.imaster.exhibit.registration.RegistrationPresenter;
import com.brivomex.imaster.exhibit.registration.RegistrationView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RegistrationPresenterImpl implements RegistrationPresenter {

    private RegistrationView view;
    private Call stateCall;
    private Call pictureCall;

    public RegistrationPresenterImpl(RegistrationView view) {
        this.view = view;
    }

    @Override
    public void loadRegistrationStatus() {
        stateCall = new BaseNewRequest<>(new VisitorAuditStateRequest()).post(new EFDataCallback<VisitorData>(VisitorData.class) {
            @Override
            public void onDataSuccess(VisitorData data) {
                if (view == null) {
                    return;
                }
                // A null body and an empty state both lead to showEmptyStatus with an empty
                // reason, while a real failure passes on its message instead.
                String state = data == null ? null : data.getAuditState();
                if (TextUtils.isEmpty(state)) {
                    view.showEmptyStatus("");
                } else {
                    view.showRegistrationStatus(state);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                // A dev failure ends in the same showEmptyStatus call as an ordinary failure.
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.showEmptyStatus(msg);
                }
            }
        });
    }

    @Override
    public void loadLaunchPictures() {
        pictureCall = new BaseNewRequest<>(new RegistrationLaunchPictureRequest()).post(
                new EFDataCallback<List<AppLaunchPictureListResponse>>(AppLaunchPictureListResponse.class, true) {
                    @Override
                    public void onDataSuccess(List<AppLaunchPictureListResponse> data) {
                        if (view != null) {
                            // A null list is passed on as an empty list, so the view always gets a
                            // non-null list.
                            view.showLaunchPictures(data == null ? new ArrayList<>() : data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The page keeps its default pictures.
                    }
                });
    }

    @Override
    public void detachView() {
        // Either call can still be null if its load was never started, which is why each one is
        // checked on its own.
        if (stateCall != null) stateCall.cancel();
        if (pictureCall != null) pictureCall.cancel();
        view = null;
    }
}
