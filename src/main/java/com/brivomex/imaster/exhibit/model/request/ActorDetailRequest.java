/*
 * Fetches one exhibitor's detail record by id within the current exhibition.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 展商详情
 */
public class ActorDetailRequest extends ExhIdRequest {

    /** 展商id */
    @Expose
    public String id;

    @Override
    public String getCmd() {
        return API.GET_ACTOR_DETAIL;
    }
}
