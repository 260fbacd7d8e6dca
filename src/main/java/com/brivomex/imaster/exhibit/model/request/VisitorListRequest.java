/*
 * Requests one page of visitors under API.VISITOR_LIST_V2.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Visitors seen by an exhibitor, paged.
 */
public class VisitorListRequest extends ExhIdRequest {

    /**
     * Pages count from 1. Left unchanged, the request asks for the first page of 20 visitors.
     */
    @Expose
    public int pageNum = 1;
    @Expose
    public int pageSize = 20;

    @Override
    public String getCmd() {
        return API.VISITOR_LIST_V2;
    }
}
