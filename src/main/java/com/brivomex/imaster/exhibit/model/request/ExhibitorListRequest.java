/*
 * Lists exhibitors a page at a time, 20 per page from page 1, with optional sort, filter, labels
 * and area.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * Exhibitors, paged, with sort key, filter condition, label filters and area.
 */
public class ExhibitorListRequest extends ExhIdRequest {

    @Expose
    public int pageNum = 1;
    @Expose
    public int pageSize = 20;
    /**
     * This field and the ones below stay null unless the caller sets them.
     */
    @Expose
    public String sort;
    @Expose
    public String filterCondition;
    @Expose
    public List<FilterExhibitorData> questionList;
    @Expose
    public String areaId;

    @Override
    public String getCmd() {
        return API.EXHIBITOR_LIST_INCLUDE_FILTER_V2;
    }
}
