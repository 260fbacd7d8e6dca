/*
 * Requests the voucher transfer records. It adds no fields of its own and uses
 * API.TRANSFER_RECORD.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 卡券转赠记录
 */
public class TransferRecordRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.TRANSFER_RECORD;
    }
}
