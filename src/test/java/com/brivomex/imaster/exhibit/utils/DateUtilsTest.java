/*
 * Checks DateUtils' string and timestamp helpers. The current-time string must fit the yyyy-MM-dd
 * HH:mm pattern, a fixed meeting time must convert to a timestamp and back, and the compare
 * helpers must be strict. The current-date checks run against the real clock, so they test shape
 * and consistency, not values.
 */
package com.brivomex.imaster.exhibit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The meeting screens compare and parse the strings DateUtils produces. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void currentDateAndTimeUseTheMeetingPatterns() throws Exception {
        String time = DateUtils.getCurrentTime();
        assertNotNull(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time));
        // SimpleDateFormat.parse accepts a string that only starts with the pattern, so the length
        // check is what rules out seconds: 10 + 1 + 5 = 16 characters.
        assertEquals(16, time.length());
        // getCurrentDate must be the yyyy-MM-dd prefix of the same time, and getToday must equal
        // it.
        assertTrue(time.startsWith(DateUtils.getCurrentDate()));
        assertEquals(DateUtils.getCurrentDate(), DateUtils.getToday());
        assertTrue(DateUtils.parseDate(time, "yyyy-MM-dd HH:mm") > 0);
    }

    @Test
    public void meetingTimesSurviveTheRoundTrip() {
        // A valid string round-trips through formatTimestamp and formatDate, and an unparseable
        // one gives 0 instead of throwing.
        long start = DateUtils.dateToTimestamp("2024-05-01 09:30", "yyyy-MM-dd HH:mm");
        assertEquals("2024-05-01", DateUtils.formatTimestamp(start, "yyyy-MM-dd"));
        assertEquals("09:30", DateUtils.formatDate(start, "HH:mm"));
        assertEquals(0L, DateUtils.dateToTimestamp("not a date", "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void comparisonsMeanFirstIsAfterSecond() {
        // CreateMeetingActivity drops a picked day when compareDate(today, picked) is true.
        assertTrue(DateUtils.compareDate("2024-05-02", "2024-05-01"));
        // Equal dates and equal times both give false.
        assertFalse(DateUtils.compareDate("2024-05-01", "2024-05-01"));
        assertFalse(DateUtils.compareDate("2024-05-01", "2024-05-02"));
        assertTrue(DateUtils.compareTime("10:30", "10:00", "HH:mm"));
        assertFalse(DateUtils.compareTime("10:30", "10:30", "HH:mm"));
    }
}
