/*
 * Requests the details of one live broadcast, chosen by the numeric liveId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 直播详情
 */
public class GetLiveDetailRequest extends ExhIdRequest {

    @Expose
    public int liveId;

    @Override
    public String getCmd() {
        return API.GET_LIVE_DETAIL;
    }
}
