/*
 * Selects the BIND_ACCOUNT_INFO endpoint and declares no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

public class BindAccountRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.BIND_ACCOUNT_INFO;
    }

}
