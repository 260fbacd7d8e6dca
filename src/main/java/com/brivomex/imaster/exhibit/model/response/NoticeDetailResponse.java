/*
 * Carries one notice's full content, with its type, its verification state and the id of the
 * business record it refers to, all as text.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 通知详情; createTime is epoch milliseconds as text.
 */
public class NoticeDetailResponse {

    /**
     * Convert with Long.parseLong before use; NoticeListData.createTime is a long instead.
     */
    private String createTime;
    private String content;
    private String noticeType;
    private String verifyState;
    private String businessId;

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getVerifyState() {
        return verifyState;
    }

    public String getBusinessId() {
        return businessId;
    }
}
