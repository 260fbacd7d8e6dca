package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 展商列表 of one navigation floor, by page of PAGE_ROWS.
 */
public class ExhibitorListByMapRequest extends ExhIdRequest {

    @Expose
    public String navigateFloorId;

    @Expose
    public int pageNum;

    @Expose
    public int pageRows;

    /** 展商名称 filter */
    @Expose
    public String atrName;

    /** e.g. EXHIBITOR_PAGE_VIEW_DESC */
    @Expose
    public String exhibitorSort;

    @Expose
    public List<FilterExhibitorData> questionList;

    /** The list presenter counts on pages of 20 (more pages while pageNum * 20 < total). */
    public static final int PAGE_ROWS = 20;

    /**
     * The floor's exhibitors in the given sort (the list screen hands its sort key here).
     */
    public static ExhIdRequest createRequestListByAtrName(String floorId, int pageNum, String sort) {
        ExhibitorListByMapRequest request = create(floorId, pageNum);
        request.exhibitorSort = sort;
        return request;
    }

    public static ExhIdRequest createRequestListByTagsAndAtrName(String floorId, int pageNum,
                                                                 List<FilterExhibitorData> questionList,
                                                                 String atrName, String sort) {
        ExhibitorListByMapRequest request = create(floorId, pageNum);
        request.questionList = questionList;
        request.atrName = atrName;
        request.exhibitorSort = sort;
        return request;
    }

    private static ExhibitorListByMapRequest create(String floorId, int pageNum) {
        ExhibitorListByMapRequest request = new ExhibitorListByMapRequest();
        request.navigateFloorId = floorId;
        request.pageNum = pageNum;
        request.pageRows = PAGE_ROWS;
        return request;
    }

    @Override
    public String getCmd() {
        return API.EXHIBITOR_LIST_BY_NAME;
    }
}
