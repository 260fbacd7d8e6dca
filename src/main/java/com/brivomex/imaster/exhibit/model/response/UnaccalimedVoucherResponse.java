/*
 * Wraps the ids of the vouchers not yet claimed; the list is null when the key is absent.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 未领取的卡券 ids
 */
public class UnaccalimedVoucherResponse {

    private List<String> dataList;

    public List<String> getDataList() {
        return dataList;
    }
}
