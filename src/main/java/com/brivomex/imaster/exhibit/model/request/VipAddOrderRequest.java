package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Creates an unpaid VIP order for one package (or value-added service).
 */
public class VipAddOrderRequest extends ExhIdRequest {

    @Expose
    public String productId;
    @Expose
    public String payType;

    @Override
    public String getCmd() {
        return API.PAY_ADD_ORDER;
    }
}
