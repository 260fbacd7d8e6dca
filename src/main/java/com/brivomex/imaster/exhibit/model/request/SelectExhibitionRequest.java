/*
 * Request for the EXHIBITION_LIST command that carries only the application id taken from
 * AppConfig.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.google.gson.annotations.Expose;

/**
 * 获取会展服务接口
 */
public class SelectExhibitionRequest extends ExhIdRequest {

    /**
     * Public and read from AppConfig.APPLICATION_ID each time an instance is created, so a caller
     * may overwrite it per request.
     */
    @Expose
    public String applicationId = AppConfig.APPLICATION_ID;

    @Override
    public String getCmd() {
        return API.EXHIBITION_LIST;
    }
}
