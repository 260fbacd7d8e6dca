/*
 * One view serves three requests, the voucher id list, the card list and sharing to a phone, each
 * with its own success and failure callback.
 */
package com.brivomex.imaster.exhibit.card.contract;

import com.brivomex.imaster.exhibit.model.response.CardListResponse;

import java.util.List;

public interface VoucherListView {
    void onCardListFailed(String msg);

    void onShareVoucherSuccess(String result, int giftCardNum, String cardId, String tag);

    void onCardListSuccess(CardListResponse response);

    void onVoucherListSuccess(List<String> list);

    void onShareVoucherFailed(String msg);

    void onVoucherListFailed(String msg);
}
