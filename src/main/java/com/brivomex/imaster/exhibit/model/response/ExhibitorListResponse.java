/*
 * One page of exhibitors with its page number and total count; there is no next-page flag, so more
 * pages must be inferred from total.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 展商列表 (one page)
 */
public class ExhibitorListResponse {

    private int pageNum;
    private int total;
    private List<ExhibitorListData> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotal() {
        return total;
    }

    public List<ExhibitorListData> getList() {
        return list;
    }
}
