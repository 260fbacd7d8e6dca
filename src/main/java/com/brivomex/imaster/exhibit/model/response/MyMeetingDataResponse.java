/*
 * Holds one meeting the user belongs to: a numeric id, txNumber, name, moderator, and start and
 * end times.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 我的会议列表项
 */
public class MyMeetingDataResponse {

    private int id;
    private String txNumber;
    private String meetingName;
    private String moderatorName;
    /**
     * Kept as the server's text with no parsing here; any formatting or comparison is left to the
     * caller.
     */
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public String getTxNumber() {
        return txNumber;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public String getModeratorName() {
        return moderatorName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
