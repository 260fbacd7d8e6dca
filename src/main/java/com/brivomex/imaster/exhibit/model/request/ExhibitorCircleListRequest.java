/*
 * Requests one page of business-circle posts, starting at page 1.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 商脉圈: one page of the published posts.
 */
public class ExhibitorCircleListRequest extends ExhIdRequest {

    @Expose
    public int pageNum = 1;
    /**
     * Ten per page, half the 20 that the collection lists use.
     */
    @Expose
    public int pageSize = 10;

    @Override
    public String getCmd() {
        return API.EXHIBITOR_CIRCLE_LIST;
    }
}
