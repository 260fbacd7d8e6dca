/*
 * Requests a page of notices of type noticeType. Paging begins at page 1 with 20 notices unless
 * the caller changes it.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Notices of one type, paged.
 */
public class NoticeListRequest extends ExhIdRequest {

    @Expose
    public String noticeType;
    @Expose
    public int pageNum = 1;
    @Expose
    public int pageSize = 20;

    @Override
    public String getCmd() {
        return API.NOTIFY_LIST;
    }
}
