/*
 * Requests one page of the user's submitted feedback. create fills in the page number and fixes
 * pageSize at PAGE_SIZE, so every request built through it asks for 20 entries.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 反馈列表
 */
public class FeedbackListRequest extends ExhIdRequest {

    @Expose
    public int page;

    @Expose
    public int pageSize;

    private static final int PAGE_SIZE = 20;

    /**
     * page is stored exactly as given with no range check, so the caller decides where page
     * numbering starts.
     */
    public static FeedbackListRequest create(int page) {
        FeedbackListRequest request = new FeedbackListRequest();
        request.page = page;
        request.pageSize = PAGE_SIZE;
        return request;
    }

    @Override
    public String getCmd() {
        return API.FEED_BACK_LIST;
    }
}
