/*
 * Fetches transfer records with a TransferRecordRequest that has no fields set. The parsed
 * CardListResponse goes straight to TransferRecordView, and either failure callback sends its
 * message there instead.
 */
package com.brivomex.imaster.exhibit.card.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.TransferRecordRequest;
import com.brivomex.imaster.exhibit.model.response.CardListResponse;
import com.brivomex.imaster.exhibit.card.contract.TransferRecordPresenter;
import com.brivomex.imaster.exhibit.card.contract.TransferRecordView;

public class TransferRecordPresenterImpl implements TransferRecordPresenter {
    private TransferRecordView view;

    public TransferRecordPresenterImpl(TransferRecordView view) {
        this.view = view;
    }

    @Override
    public void getTransferRecords() {
        // No fields are set on the request here, so the query takes no parameters from this side.
        TransferRecordRequest transferRecordRequest = new TransferRecordRequest();
        BaseNewRequest baseRequest = new BaseNewRequest(transferRecordRequest);
        baseRequest.post(new EFDataCallback<CardListResponse>(CardListResponse.class) {
            @Override
            public void onDataSuccess(CardListResponse cardListResponse) {
                // The response is forwarded as parsed, with no null or content check, so the view
                // receives whatever arrived, including an empty record list.
                view.onTransferRecordsSuccess(cardListResponse);
            }

            @Override
            public void onDevFailed(String msg) {
                view.onTransferRecordsFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                view.onTransferRecordsFailed(msg);
            }
        });
    }
}
