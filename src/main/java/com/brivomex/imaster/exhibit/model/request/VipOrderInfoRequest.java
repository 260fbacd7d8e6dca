package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One VIP order with its payment state.
 */
public class VipOrderInfoRequest extends ExhIdRequest {

    @Expose
    public String orderId;

    @Override
    public String getCmd() {
        return API.PAY_GET_ORDER_INFO;
    }
}
