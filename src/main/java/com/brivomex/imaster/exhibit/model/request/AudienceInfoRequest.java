/*
 * Asks for the logged-in visitor's audience information, sending only the inherited exhibitionId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 观众信息 of the logged-in visitor.
 */
public class AudienceInfoRequest extends ExhIdRequest {

    /**
     * Plain constructor call; there are no fields to fill.
     */
    public static AudienceInfoRequest createRequest() {
        return new AudienceInfoRequest();
    }

    @Override
    public String getCmd() {
        return API.AUDIENCE_INFO;
    }
}
