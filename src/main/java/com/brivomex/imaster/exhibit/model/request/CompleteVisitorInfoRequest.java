package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 完善观众信息. The caller posts the form as its own JSON.
 */
public class CompleteVisitorInfoRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.COMPLETE_VISITOR_INFO;
    }
}
