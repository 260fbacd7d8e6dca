/*
 * Asks the server to assign a customer-service contact; the request carries only exhibitionId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 分配客服
 */
public class CustomerServiceRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.CUSTOMER_SERVICE;
    }
}
