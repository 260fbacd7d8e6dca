package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 展品管理列表
 */
public class ManageExhibitListRequest extends ExhIdRequest {

    @Expose
    public int pageNum;

    @Expose
    public int pageRows;

    @Expose
    public String verifyState;

    @Expose
    public String searchKeywords;

    /** epoch ms; null (not sent) when no date is chosen */
    @Expose
    public Long startTime;

    /** epoch ms; null (not sent) when no date is chosen */
    @Expose
    public Long endTime;

    @Expose
    public String order;

    @Expose
    public String sort;

    @Override
    public String getCmd() {
        return API.EXHIBIT_LIST_INCLUDE_FILTER;
    }
}
