/*
 * One page of feedback; hasNextPage is a Boolean, so a missing value stays null and unboxing it
 * throws.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 反馈列表 (one page); hasNextPage may be missing.
 */
public class FeedbackDataResponse {

    private Boolean hasNextPage;
    private List<FeedbackResponse> pageList;

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public List<FeedbackResponse> getPageList() {
        return pageList;
    }
}
