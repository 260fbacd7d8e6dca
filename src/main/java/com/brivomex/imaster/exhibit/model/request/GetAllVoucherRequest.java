/*
 * Has no fields of its own; getCmd names the endpoint for unclaimed vouchers.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 未领取的卡券
 */
public class GetAllVoucherRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.GET_ALL_VOUCHER;
    }
}
