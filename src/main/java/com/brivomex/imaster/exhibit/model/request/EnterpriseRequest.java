/*
 * Selects the CUSTOMER_EMPLOYEES endpoint and declares no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

public class EnterpriseRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CUSTOMER_EMPLOYEES;
    }

}
