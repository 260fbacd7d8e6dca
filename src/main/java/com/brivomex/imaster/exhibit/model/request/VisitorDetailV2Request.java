/*
 * Requests one visitor's detail by id through the V2 command API.VISITOR_DETAIL_V2. id is the only
 * field it adds.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 观众详情
 */
public class VisitorDetailV2Request extends ExhIdRequest {

    /** 观众id */
    @Expose
    public String id;

    @Override
    public String getCmd() {
        return API.VISITOR_DETAIL_V2;
    }
}
