/*
 * Sends unbind and bind-info requests and turns each outcome into one call on the BindView2 given
 * at construction. Both requests pass Boolean.TRUE to BaseNewRequest. Unbind expects a plain
 * string reply and maps it to success or failure, while bind-info passes the parsed response
 * straight through. The view is not null-checked, so a null view would throw when a reply arrives.
 */
package com.brivomex.imaster.exhibit.presenter.bind.impl;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetBindInfoRequest;
import com.brivomex.imaster.exhibit.model.request.UnbindAccountRequest;
import com.brivomex.imaster.exhibit.model.response.GetBindInfoResponse;
import com.brivomex.imaster.exhibit.presenter.bind.BindModel;
import com.brivomex.imaster.exhibit.presenter.bind.BindView2;

public class BindModelImpl implements BindModel {

    private BindView2 view;

    public BindModelImpl(BindView2 view) {
        this.view = view;
    }

    @Override
    public void unbindAccount() {
        UnbindAccountRequest request = new UnbindAccountRequest();
        // The callback is typed on String, so the reply body is taken as a plain string and
        // compared below.
        new BaseNewRequest<>(request, Boolean.TRUE).post(new EFDataCallback<String>(String.class) {
            @Override
            public void onDevFailed(String msg) {
                view.onUnbindFailed(msg);
            }

            @Override
            public void onFailed(String e) {
                view.onUnbindFailed(e);
            }

            @Override
            public void onDataSuccess(String result) {
                // Only the exact string OK counts as success. Any other reply, null included,
                // is reported through the failure callback.
                if (TextUtils.equals("OK", result)){
                    view.onUnbindSuccess();
                } else {
                    // Because result itself is passed as the message, a null reply reaches
                    // onUnbindFailed as null.
                    view.onUnbindFailed(result);
                }
            }
        });
    }

    @Override
    public void loadBindInfo() {
        GetBindInfoRequest request = new GetBindInfoRequest();
        new BaseNewRequest<>(request, Boolean.TRUE).post(new EFDataCallback<GetBindInfoResponse>(GetBindInfoResponse.class) {

            @Override
            public void onDataSuccess(GetBindInfoResponse getBindInfoResponse) {
                view.onBindInfoLoaded(getBindInfoResponse);
            }

            @Override
            public void onDevFailed(String msg) {
                // super.onDevFailed runs before the view hears of the failure.
                super.onDevFailed(msg);
                view.onBindInfoFailed(msg);
            }

            @Override
            public void onFailed(String e) {
                view.onBindInfoFailed(e);
            }
        });
    }

}
