/* Stand-in for a class the app placed in com.haibin.calendarview (the CalendarView library is not served by
 * any registry, and no class of it has this shape): a month of the schedule calendar, as the app's
 * (decompiled) callers use it: a(month), b(year), a(days). */
package com.haibin.calendarview;

import java.util.List;

/** One month of the schedule: year and month as strings and the day numbers that have schedules. */
public class f_2 {

    private String month;
    private String year;
    private List<String> days;

    /** setMonth */
    public void a(String month) {
        this.month = month;
    }

    /** setYear */
    public void b(String year) {
        this.year = year;
    }

    /** setDays */
    public void a(List<String> days) {
        this.days = days;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public List<String> getDays() {
        return days;
    }
}
