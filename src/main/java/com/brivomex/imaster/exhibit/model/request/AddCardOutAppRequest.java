/*
 * Claims a card through a share code for the given phone number.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 通过分享码领取卡券
 */
public class AddCardOutAppRequest extends ExhIdRequest {

    @Expose
    public String phone;

    /**
     * Null until the caller sets it.
     */
    @Expose
    public String shareCode;

    @Override
    public String getCmd() {
        return API.GET_VOUCHER_APP_OUTSIDE;
    }
}
