/*
 * Looks up one business-circle post by its id within the current exhibition.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One business-circle post with likes and comments.
 */
public class BusinessCircleDetailRequest extends ExhIdRequest {

    /**
     * Null until the caller sets the post to load.
     */
    @Expose
    public String id;

    @Override
    public String getCmd() {
        return API.MINE_BUSINESS_CIRCLE_DETAIL;
    }
}
