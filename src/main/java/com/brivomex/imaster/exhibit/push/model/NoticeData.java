/*
 * Serializable holder of the four string fields of a push notice. It can be filled field by field
 * through the no-argument constructor and the setters, or all at once through the four-argument
 * constructor, and toString prints every field.
 */
package com.brivomex.imaster.exhibit.push.model;

import java.io.Serializable;

/**
 * Payload of a push notification (JSON in the notification extra). An "INVITE" notice names the
 * exhibition and role it belongs to, so the app can switch to them before showing it.
 */
public class NoticeData implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    private String noticeType;
    private String exhibitionId;
    private String exhibitionName;
    private String subjectType;

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public NoticeData() {
    }

    public NoticeData(String noticeType, String exhibitionId, String exhibitionName, String subjectType) {
        this.noticeType = noticeType;
        this.exhibitionId = exhibitionId;
        this.exhibitionName = exhibitionName;
        this.subjectType = subjectType;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    @Override
    public String toString() {
        // Null fields are printed as the text null inside the quotes.
        return "NoticeData{noticeType='" + noticeType + "', exhibitionId='" + exhibitionId
                + "', exhibitionName='" + exhibitionName + "', subjectType='" + subjectType + "'}";
    }
}
