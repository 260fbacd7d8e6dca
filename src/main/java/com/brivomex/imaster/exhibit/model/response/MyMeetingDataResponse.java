package com.brivomex.imaster.exhibit.model.response;

/**
 * 我的会议列表项
 */
public class MyMeetingDataResponse {

    private int id;
    private String txNumber;

    public int getId() {
        return id;
    }

    public String getTxNumber() {
        return txNumber;
    }
}
