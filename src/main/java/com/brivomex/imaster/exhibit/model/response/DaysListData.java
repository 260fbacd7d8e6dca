package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * The schedule of one day of a month.
 */
public class DaysListData {

    private String dayNum;
    private List<ScheduleListSubData> schedule;

    public String getDayNum() {
        return dayNum;
    }

    public List<ScheduleListSubData> getSchedule() {
        return schedule;
    }
}
