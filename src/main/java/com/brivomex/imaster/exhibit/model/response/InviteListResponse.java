/*
 * One page of invitations with the total across all pages; a missing pageList stays null.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 邀约列表 (one page)
 */
public class InviteListResponse {

    private int totalCount;
    private List<InviteListData> pageList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<InviteListData> getPageList() {
        return pageList;
    }
}
