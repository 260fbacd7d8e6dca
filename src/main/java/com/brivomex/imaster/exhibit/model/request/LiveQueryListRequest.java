/*
 * Requests one page of live broadcasts with the filters of the list screen. Every int field
 * defaults to 0 and every reference field to null, so the caller sets only the fields it needs.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A page of the live lists, with its filters (see TCVideoListContract.Presenter.getLiveQueryList).
 */
public class LiveQueryListRequest extends ExhIdRequest {

    @Expose
    public int pageNum;
    @Expose
    public int pageSize;
    @Expose
    public int liveParty;
    @Expose
    public int sponsorRecommendation;
    @Expose
    public int orderDesc;
    /**
     * A list, so several activity types can be filtered at once; Gson writes it as a JSON array.
     */
    @Expose
    public List<Integer> activityType;
    @Expose
    public int listType;
    @Expose
    public String keyWord;
    @Expose
    public String liveStartTime;

    @Override
    public String getCmd() {
        return API.GET_LIVE_QUERY_LIST;
    }
}
