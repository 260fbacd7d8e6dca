/*
 * Wraps one page of the user's meetings: the page number, the total across all pages, and that
 * page's MyMeetingDataResponse rows.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 我的会议 (one page)
 */
public class MyMeetingResponse {

    private int pageNum;
    private int total;
    private List<MyMeetingDataResponse> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotal() {
        return total;
    }

    public List<MyMeetingDataResponse> getList() {
        return list;
    }
}
