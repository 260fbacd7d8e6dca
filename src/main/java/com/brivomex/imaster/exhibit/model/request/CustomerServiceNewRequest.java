/*
 * Selects the CUSTOMER_SERVICE_NEW endpoint and declares no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

public class CustomerServiceNewRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CUSTOMER_SERVICE_NEW;
    }

}
