/*
 * View callbacks for adding a card: success, or failure with a message.
 */
package com.brivomex.imaster.exhibit.card.contract;

public interface AddCardOutAppView {
    void onAddCardSuccess();

    void onAddCardFailed(String msg);
}
