package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Asks the server for the payment of an order; the answer is the data the web cashier page needs.
 */
public class VipOrderPayRequest extends ExhIdRequest {

    @Expose
    public String orderId;
    @Expose
    public String payType;

    @Override
    public String getCmd() {
        return API.PAY_ORDER_PAY;
    }
}
