/*
 * Holds one month of the schedule: the year and month as text, plus the DaysListData list of its
 * days.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * The schedule of one month.
 */
public class ScheduleListData {

    private String year;
    private String month;
    private List<DaysListData> daysListData;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public List<DaysListData> getDaysListData() {
        return daysListData;
    }
}
