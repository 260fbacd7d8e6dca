/*
 * Holds one row of the notice list: its title and content, type, verification state, linked
 * business id, an invite time kept as text, and a read flag.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 通知列表项; createTime is epoch ms.
 */
public class NoticeListData {

    private String id;
    private String title;
    private String content;
    private String verifyState;
    private String inviteTime;
    private String noticeType;
    private String businessId;
    /**
     * A long here, while NoticeDetailResponse.createTime is a String; a missing key deserializes
     * as 0.
     */
    private long createTime;
    /**
     * There is no setter, and a missing key leaves it false, so such a notice counts as unread.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVerifyState() {
        return verifyState;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }
}
