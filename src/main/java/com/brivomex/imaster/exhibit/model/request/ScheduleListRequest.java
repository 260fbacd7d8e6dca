/*
 * Requests one page of the user's schedule, filtered by date and receptionist. page and pageSize
 * have no defaults here, so both start at 0 unless set. getCmd returns API.MINE_SCHEDULE.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 我的日程
 */
public class ScheduleListRequest extends ExhIdRequest {

    @Expose
    public String date;

    @Expose
    public String receptionist;

    @Expose
    public int page;

    @Expose
    public int pageSize;

    @Override
    public String getCmd() {
        return API.MINE_SCHEDULE;
    }
}
