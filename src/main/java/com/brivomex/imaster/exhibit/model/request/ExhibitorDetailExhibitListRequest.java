/*
 * Lists one exhibitor's exhibits by page, with label filters and a scope.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 展商详情里的展品列表
 */
public class ExhibitorDetailExhibitListRequest extends ExhIdRequest {

    @Expose
    public String exhibitorId;

    /**
     * Unlike the collection lists, it has no default of 1, so it stays 0 until the caller sets it.
     */
    @Expose
    public int pageNum;

    @Expose
    public List<FilterExhibitorData> questionList;

    /** 1 = exhibits in the pool, 2 = the others */
    @Expose
    public int scope;

    @Override
    public String getCmd() {
        return API.EXHIBIT_LIST_INCLUDE_EXHIBITOR_DETAIL;
    }
}
