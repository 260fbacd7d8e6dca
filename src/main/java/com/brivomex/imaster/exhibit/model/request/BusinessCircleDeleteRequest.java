/*
 * Deletes one business-circle post by id in the current exhibition.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Deletes one of the user's business-circle posts.
 */
public class BusinessCircleDeleteRequest extends ExhIdRequest {

    /**
     * Post id, null until the caller sets it.
     */
    @Expose
    public String id;

    @Override
    public String getCmd() {
        return API.EXHIBITOR_CIRCLE_DELETE;
    }
}
