/*
 * Field-free request; getCmd names the endpoint that lists value-added services for purchase.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Value-added services on sale.
 */
public class IncrementListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.PAY_GET_INCREMENT_LIST;
    }
}
