/*
 * Selects the COMPLETE_VISITOR_ONE_INFO endpoint and declares no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

public class CompleteVisitorOneInfoRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.COMPLETE_VISITOR_ONE_INFO;
    }

}
