/*
 * One page of 商脉圈 entries: the total count, whether a further page exists, and this page's
 * entries, all read-only once parsed.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 商脉圈列表 (one page).
 */
public class ExhibitorCircleListResponse {

    private int total;
    private boolean hasNextPage;
    private List<ExhibitorCircleData> list;

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ExhibitorCircleData> getList() {
        return list;
    }
}
