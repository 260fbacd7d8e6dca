package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The shared year-month-day picker of the list filters. {@link #initDateDialog} builds it (callers then
 * show it through {@link #mTimePickerView}); its cancel button is R.id.btnCancel.
 */
public class TimePickerViewUtils {

    public static TimePickerView mTimePickerView;

    private TimePickerViewUtils() {
    }

    /**
     * @param start first selectable day "yyyy-MM-dd" (empty = no limit before today - 10 years)
     * @param end   last selectable day "yyyy-MM-dd" (empty = today + 10 years)
     */
    public static void initDateDialog(Context context, OnTimeSelectListener listener, String start, String end) {
        Calendar today = Calendar.getInstance();
        Calendar startDate = parse(start);
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR, -10);
        }
        Calendar endDate = parse(end);
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 10);
        }
        BasePickerView.Config config = new BasePickerView.Config();
        config.submitColor = ThemeUtils.getThemeColor();
        config.cancelColor = ThemeUtils.getThemeColor();
        mTimePickerView = new TimePickerView(context, config, listener,
                new boolean[]{true, true, true, false, false, false}, today, startDate, endDate);
    }

    private static Calendar parse(String day) {
        if (TextUtils.isEmpty(day)) {
            return null;
        }
        Date date = DateUtils.parse(day, DateUtils.PATTERN_DATE);
        return date == null ? null : DateUtils.toCalendar(date);
    }
}
