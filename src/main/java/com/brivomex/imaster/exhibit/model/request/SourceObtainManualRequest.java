/*
 * Asks for the manual source of one exhibitor, given by actorId. It adds nothing else and uses
 * API.EXHIBITOR_SOURCE_OBTAIN_MANUAL.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 展商手册来源
 */
public class SourceObtainManualRequest extends ExhIdRequest {

    /** 展商id */
    @Expose
    public String actorId;

    @Override
    public String getCmd() {
        return API.EXHIBITOR_SOURCE_OBTAIN_MANUAL;
    }
}
