/*
 * Holds one page of a team's visitors as OtherDataResponse rows, plus the total count of the whole
 * query.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 团队观众列表 (one page)
 */
public class OthersListResponse {

    private int total;
    private List<OtherDataResponse> list;

    public int getTotal() {
        return total;
    }

    public List<OtherDataResponse> getList() {
        return list;
    }
}
