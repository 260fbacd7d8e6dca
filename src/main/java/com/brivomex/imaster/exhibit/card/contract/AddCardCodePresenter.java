/*
 * Contract for a presenter that submits a phone number together with a list of ids in one call.
 */
package com.brivomex.imaster.exhibit.card.contract;

import java.util.List;

/**
 * 功能：提取礼品
 */
public interface AddCardCodePresenter {
    void addCardByCode(String phone, List<String> idList);
}
