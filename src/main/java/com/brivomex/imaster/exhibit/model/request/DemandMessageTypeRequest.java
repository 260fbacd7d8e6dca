package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The message types a business-circle post can have (DemandMessageTypeData list).
 */
public class DemandMessageTypeRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.DEMAND_MESSAGE_TYPE;
    }
}
