/*
 * Receives transfer records as a CardListResponse, the type card lists also use, or a failure
 * message.
 */
package com.brivomex.imaster.exhibit.card.contract;

import com.brivomex.imaster.exhibit.model.response.CardListResponse;

public interface TransferRecordView {
    void onTransferRecordsSuccess(CardListResponse response);

    void onTransferRecordsFailed(String msg);
}
