/*
 * Builds the request for the SEARCH_VISITOR_LIST command. createRequest fills the filter list,
 * page number and show type. setSearchKeywords may then add a keyword. The @Expose fields carry
 * the search state.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SearchVisitorListRequest extends ExhIdRequest {

    /**
     * Value that createRequest places in showType. The constant's name and its string differ, and
     * showType holds the string.
     */
    public static final String VISITOR_LIST = "PERSON_LIST";


    @Expose
    private List<FilterExhibitorData> questionList;
    /** 会展ID */
    @Expose
    private String applicationId = "YOUR_APPLICATION_ID";
    /**
     * Copied as given by createRequest with no range check, so 0 or negative page numbers pass
     * through.
     */
    @Expose
    private int pageNum;
    /** 前台传入条件标示VISITOR_LIST */
    @Expose
    private String showType;
    /** 前台传入搜索关键字 */
    @Expose
    private String searchKeywords;
    @Expose
    private String visitorSort;

    /**
     * The only shown way to set questionList, pageNum and showType. An instance made with the
     * plain constructor leaves questionList and showType null.
     */
    public static SearchVisitorListRequest createRequest(List<FilterExhibitorData> filterList, int pageNum) {
        SearchVisitorListRequest request = new SearchVisitorListRequest();
        // A null filter list becomes a new empty list, so questionList is never null after
        // createRequest. A non-null list is stored by reference, so later changes by the caller
        // show up in the request.
        request.questionList = filterList==null?new ArrayList<>():filterList;
        request.pageNum = pageNum;
        request.showType = VISITOR_LIST;
        return request;
    }


    @Override
    public String getCmd() {
        return API.SEARCH_VISITOR_LIST;
    }




    /**
     * Optional. It is meant to be called after createRequest, which leaves searchKeywords null.
     */
    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }
}
