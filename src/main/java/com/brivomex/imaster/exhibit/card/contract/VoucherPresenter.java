/*
 * Presenter contract for the voucher list, card list and share-to-phone requests whose results
 * VoucherListView receives; it extends BasePresenter.
 */
package com.brivomex.imaster.exhibit.card.contract;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface VoucherPresenter extends BasePresenter {
    /**
     * 功能：app分享优惠券给手机号
     */
    void shareVoucherToPhone(String cardId, String exhibitorId, String shareCode, String phone, int shareTarget, int mGiftCardNum, String tag);

    void getVoucherList();

    void getCardList();
}
