package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The payment methods VIP orders can be paid with.
 */
public class VipPayMethodRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.PAY_GET_PAY_METHOD;
    }
}
