package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Whether the visitor ticket is paid; the reply data is true when paid.
 */
public class CheckPaymentStateRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.CHECK_PAYMENT_STATE;
    }
}
