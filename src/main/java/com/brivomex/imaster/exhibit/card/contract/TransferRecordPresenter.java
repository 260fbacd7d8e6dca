/*
 * Presenter contract with one parameterless call that fetches transfer records.
 */
package com.brivomex.imaster.exhibit.card.contract;

public interface TransferRecordPresenter {
    void getTransferRecords();
}
