package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 我的历史会议: the MyMeetingRequest filter plus orEnabled.
 */
public class MyHistoryRequest extends MyMeetingRequest {

    @Expose
    public boolean orEnabled;
}
