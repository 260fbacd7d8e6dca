/*
 * Posts a phone number and share code as an AddCardOutAppRequest, then maps the result onto
 * AddCardOutAppView. Success becomes onAddCardSuccess, and either kind of failure becomes
 * onAddCardFailed with its message.
 */
package com.brivomex.imaster.exhibit.card.presenter;

import com.brivomex.imaster.exhibit.card.contract.AddCardOutAppPresenter;
import com.brivomex.imaster.exhibit.card.contract.AddCardOutAppView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddCardOutAppRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;

public class AddCardOutAppPresenterImpl implements AddCardOutAppPresenter {

    private AddCardOutAppView view;

    public AddCardOutAppPresenterImpl(AddCardOutAppView view) {
        this.view = view;
    }

    @Override
    public void addCardOutApp(String phone, String shareCode) {
        AddCardOutAppRequest addCardOutAppRequest = new AddCardOutAppRequest();
        addCardOutAppRequest.phone = phone;
        addCardOutAppRequest.shareCode = shareCode;
        BaseNewRequest baseRequest = new BaseNewRequest(addCardOutAppRequest);
        // Only whether the call succeeded matters, so the payload is read as an untyped Object and
        // ignored.
        baseRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object s) {
                if (view != null) {
                    view.onAddCardSuccess();
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Base failure handling runs before the view is notified.
                super.onDevFailed(msg);
                view.onAddCardFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                view.onAddCardFailed(msg);
            }
        });

    }


}
