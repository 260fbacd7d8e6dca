package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Drops the temporary login token on the server.
 */
public class ClearTokenRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.ACCOUNT_CLEAN_TOKEN;
    }
}
