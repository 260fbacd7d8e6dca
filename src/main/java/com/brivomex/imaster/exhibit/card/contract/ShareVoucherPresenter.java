/*
 * Presenter contract for sharing a card by card and exhibitor id, with a share code and tag.
 */
package com.brivomex.imaster.exhibit.card.contract;

public interface ShareVoucherPresenter {
    void shareVoucher(String cardId, String excibitorId, String shareCode, String tag);
}
