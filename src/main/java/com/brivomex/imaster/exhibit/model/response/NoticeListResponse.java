/*
 * Wraps one page of notices; only the rows are carried, with no page number or total.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 通知列表 (one page)
 */
public class NoticeListResponse {

    private List<NoticeListData> pageList;

    public List<NoticeListData> getPageList() {
        return pageList;
    }
}
