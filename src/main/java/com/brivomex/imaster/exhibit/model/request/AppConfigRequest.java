package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * App configuration: form fields, config and switches.
 */
public class AppConfigRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.APP_CONFIG;
    }
}
