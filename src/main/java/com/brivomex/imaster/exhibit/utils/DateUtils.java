package com.brivomex.imaster.exhibit.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the device time zone. The meeting screens compare and parse
 * these strings, so the patterns are fixed: getCurrentDate "yyyy-MM-dd", getCurrentTime
 * "yyyy-MM-dd HH:mm".
 */
public class DateUtils {

    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_FULL = "yyyy-MM-dd HH:mm:ss";

    /** Patterns tried by parse(String), longest first. */
    private static final String[] PARSE_PATTERNS = {PATTERN_FULL, PATTERN_DATE_TIME, PATTERN_DATE};

    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        return format;
    }

    /** The date in the pattern; null for a null date. */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return formatter(pattern).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** Epoch milliseconds in the pattern. */
    public static String formatDate(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /** Epoch milliseconds as "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return formatDate(millis, PATTERN_DATE);
    }

    /**
     * A timestamp sent as text: epoch milliseconds become "yyyy-MM-dd HH:mm"; any other text is
     * shown as it is ("" for null).
     */
    public static String formatDate(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        try {
            return formatDate(Long.parseLong(timestamp.trim()), PATTERN_DATE_TIME);
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }

    /** "yyyy-MM-dd HH:mm" (notification times). */
    public static String formatTime(Date date) {
        return format(date, PATTERN_DATE_TIME);
    }

    /** Clock time "HH:mm" of epoch milliseconds (live start). */
    public static String formatDayTime(long millis) {
        return formatDate(millis, "HH:mm");
    }

    /** Month and day "MM-dd" of epoch milliseconds (live start). */
    public static String formatMonthDay(long millis) {
        return formatDate(millis, "MM-dd");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or epoch milliseconds; null
     * when none fits.
     */
    public static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String value = text.trim();
        if (value.matches("\\d{10,}")) {
            return new Date(Long.parseLong(value));
        }
        for (String pattern : PARSE_PATTERNS) {
            Date date = parse(value, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /** The text in the pattern, or null when it does not fit. */
    public static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return formatter(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** Epoch milliseconds of the text in the pattern; 0 when it does not fit. */
    public static long dateToTimestamp(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? 0L : date.getTime();
    }

    public static long parseDate(String text, String pattern) {
        return dateToTimestamp(text, pattern);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format(new Date(), PATTERN_DATE);
    }

    /** Now as "yyyy-MM-dd HH:mm". */
    public static String getCurrentTime() {
        return format(new Date(), PATTERN_DATE_TIME);
    }

    /** Today as "yyyy-MM-dd" (once-a-day keys). */
    public static String getToday() {
        return getCurrentDate();
    }

    /**
     * True when the first date is after the second ("yyyy-MM-dd"): compareDate(today, picked) is
     * true for a picked day in the past. False if either cannot be read.
     */
    public static boolean compareDate(String first, String second) {
        return compareTime(first, second, PATTERN_DATE);
    }

    /** True when the first time is strictly after the second in the pattern; false if either cannot be read. */
    public static boolean compareTime(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        if (a == null || b == null) {
            return false;
        }
        return a.after(b);
    }
}
