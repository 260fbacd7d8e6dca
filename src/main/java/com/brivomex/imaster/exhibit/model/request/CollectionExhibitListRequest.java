/*
 * Lists collected exhibits a page at a time, 20 per page from page 1, with optional label filters.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * Collected exhibits, paged, optionally filtered by labels.
 */
public class CollectionExhibitListRequest extends ExhIdRequest {

    @Expose
    public int pageNum = 1;
    @Expose
    public int pageSize = 20;
    /**
     * Null until the caller sets label filters.
     */
    @Expose
    public List<FilterExhibitorData> questionList;

    @Override
    public String getCmd() {
        return API.MINE_COLLECTION_EXHIBITS;
    }
}
