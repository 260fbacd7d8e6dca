/*
 * Success and failure callbacks for the share request; failure carries a message.
 */
package com.brivomex.imaster.exhibit.card.contract;

public interface ShareVoucherView {
    void onShareVoucherSuccess();

    void onShareVoucherFailed(String msg);
}
