/*
 * Presenter contract that sends a phone number and a share code in one request.
 */
package com.brivomex.imaster.exhibit.card.contract;

public interface AddCardOutAppPresenter {
    void addCardOutApp(String phone, String shareCode);
}
