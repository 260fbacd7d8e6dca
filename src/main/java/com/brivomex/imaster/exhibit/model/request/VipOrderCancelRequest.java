/*
 * Carries only orderId, the unpaid VIP order to cancel, and sends it under API.PAY_ORDER_CANCEL.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Cancels an unpaid VIP order.
 */
public class VipOrderCancelRequest extends ExhIdRequest {

    @Expose
    public String orderId;

    @Override
    public String getCmd() {
        return API.PAY_ORDER_CANCEL;
    }
}
