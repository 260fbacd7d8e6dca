/*
 * Sends the like state for one business-circle post.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Likes (liked true) or unlikes a business-circle post.
 */
public class BusinessCirclePraiseRequest extends ExhIdRequest {

    /**
     * Id of the post whose like changes.
     */
    @Expose
    public String commercialDistrictId;
    /**
     * Primitive, so it defaults to false, an unlike, when left unset.
     */
    @Expose
    public boolean liked;

    @Override
    public String getCmd() {
        return API.EXHIBITOR_CIRCLE_PRAISE;
    }
}
