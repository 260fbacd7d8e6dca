package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 商脉圈发帖限制: answers true while the user may still post.
 */
public class CommercialDistrictLimitRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.COMMERCIAL_DISTRICT_LIMT;
    }
}
