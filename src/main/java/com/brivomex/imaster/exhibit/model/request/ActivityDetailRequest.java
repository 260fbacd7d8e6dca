/*
 * Asks the server for one activity by its id.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One activity (schedule entry) by id.
 */
public class ActivityDetailRequest extends ExhIdRequest {

    /**
     * Null until the caller sets it.
     */
    @Expose
    public String id;

    @Override
    public String getCmd() {
        return API.ACTIVE_BY_ID;
    }
}
