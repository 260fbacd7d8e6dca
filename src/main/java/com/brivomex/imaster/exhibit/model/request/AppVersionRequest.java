package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * App version info (also carries the service phone number).
 */
public class AppVersionRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.APP_Version;
    }
}
