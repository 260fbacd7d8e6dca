package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of visitors seen by an exhibitor, with the total of the query.
 */
public class VisitorListResponse {

    private int pageNum;
    private int total;
    private List<VisitorListData> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VisitorListData> getList() {
        return list;
    }

    public void setList(List<VisitorListData> list) {
        this.list = list;
    }
}
