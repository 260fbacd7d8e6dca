/*
 * Fetches IM conversation records. createRequest stores the given id in the inherited exhibitionId
 * field, which is the only value this class sets.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * IM 会话记录 of one exhibition.
 */
public class GetImRecordRequest extends ExhIdRequest {

    public static GetImRecordRequest createRequest(String exhibitId) {
        GetImRecordRequest request = new GetImRecordRequest();
        request.exhibitionId = exhibitId;
        return request;
    }

    @Override
    public String getCmd() {
        return API.IM_RECORD;
    }
}
