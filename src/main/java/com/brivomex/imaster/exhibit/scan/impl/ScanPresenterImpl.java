/*
 * Sends a scanned code and a project id as an add-contact request and reports the result to a
 * ScanView. The call is kept in addCall so that detachView can cancel it before dropping the view.
 * A response counts as success only if it carries a non-empty id, and any other outcome goes to
 * onScanFailed.
 */
package com.brivomex.imaster.exhibit.scan.impl;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddContactPersonRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.AddContactPersonResponse;
import com.brivomex.imaster.exhibit.scan.ScanPresenter;
import com.brivomex.imaster.exhibit.scan.ScanView;

import retrofit2.Call;

public class ScanPresenterImpl implements ScanPresenter {

    private ScanView view;
    private Call addCall;

    public ScanPresenterImpl(ScanView view) {
        this.view = view;
    }

    @Override
    public void addVisitor(String scannedText, String projectId) {
        AddContactPersonRequest request = new AddContactPersonRequest();
        // A null scan is sent as an empty code, and whitespace around the text is trimmed, for
        // example " 123 " becomes "123".
        request.code = scannedText == null ? "" : scannedText.trim();
        request.projectId = projectId;
        addCall = new BaseNewRequest<>(request).post(new EFDataCallback<AddContactPersonResponse>(AddContactPersonResponse.class) {
            @Override
            public void onDataSuccess(AddContactPersonResponse data) {
                if (view == null) {
                    return;
                }
                // A body without an id is treated as a failure with an empty message.
                if (data == null || TextUtils.isEmpty(data.getId())) {
                    view.onScanFailed("");
                } else {
                    view.onVisitorAddSuccess(data.getId(), data.isVisible());
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                // A dev failure ends in onScanFailed, the same as an ordinary failure.
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onScanFailed(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Only the add call stored last is cancelled, and the view is then cleared so that late
        // callbacks return early.
        if (addCall != null) {
            addCall.cancel();
        }
        view = null;
    }
}
