/*
 * Sends the phone and id list as one AddCardCodeRequest and relays the outcome to an
 * AddCardCodeView. A parsed success calls receiveCouponSuccess, and both failure callbacks call
 * receiveCouponFailed with their message.
 */
package com.brivomex.imaster.exhibit.card.presenter;

import com.brivomex.imaster.exhibit.card.contract.AddCardCodePresenter;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddCardCodeRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.card.contract.AddCardCodeView;

import java.util.List;

/**
 * 功能：提取礼品
 */
public class AddCardCodePresenterImpl implements AddCardCodePresenter {
    private AddCardCodeView view;

    public AddCardCodePresenterImpl(AddCardCodeView view) {
        this.view = view;
    }

    @Override
    public void addCardByCode(String phone, List<String> idList) {
        AddCardCodeRequest addCardCodeRequest = new AddCardCodeRequest();
        addCardCodeRequest.phone = phone;
        addCardCodeRequest.idList = idList;
        BaseNewRequest baseRequest = new BaseNewRequest(addCardCodeRequest);
        // The body is parsed as a plain Object because only the fact of success is used, never its
        // contents.
        baseRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object s) {
                if (view != null) {
                    view.receiveCouponSuccess();
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // The base handler runs first, then the view gets the same message.
                super.onDevFailed(msg);
                view.receiveCouponFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                view.receiveCouponFailed(msg);
            }
        });

    }

}
