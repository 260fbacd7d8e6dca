package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of lives: the records and the total count of the query.
 */
public class LiveQueryListResponse {

    private List<RecordsBean> records;
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
