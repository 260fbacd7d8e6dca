package com.brivomex.imaster.exhibit.model.response;

/**
 * One feedback and its reply; the times are epoch ms as text.
 */
public class FeedbackResponse {

    private String content;
    private String replyContent;
    private String createTime;
    private String replyTime;

    public String getContent() {
        return content;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
