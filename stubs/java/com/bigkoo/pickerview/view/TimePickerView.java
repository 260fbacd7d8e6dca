/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served by any registry): only the
 * members this app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date/time wheels (year, month, day, hours, minutes, seconds; each shown or not) limited to a date
 * range; Submit reports the picked Date. Months are 1-12 on screen; days follow the month.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /**
     * The date, range and shown fields come straight in as constructor arguments here, while the
     * library's TimePickerView takes them from its builder's options object.
     */
    public TimePickerView(Context context, Config config, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar startDate, Calendar endDate) {
        super(context, config);
        this.listener = listener;
        this.type = type != null && type.length == 6 ? type.clone() : new boolean[]{true, true, true, false, false, false};
        this.start = startDate != null ? (Calendar) startDate.clone() : calendar(1900, 0, 1);
        this.end = endDate != null ? (Calendar) endDate.clone() : calendar(2100, 11, 31);
        if (this.end.before(this.start)) {
            this.end.setTimeInMillis(this.start.getTimeInMillis());
        }
        this.end.set(Calendar.HOUR_OF_DAY, 23);
        this.end.set(Calendar.MINUTE, 59);
        this.end.set(Calendar.SECOND, 59);
        this.start.set(Calendar.HOUR_OF_DAY, 0);
        this.start.set(Calendar.MINUTE, 0);
        this.start.set(Calendar.SECOND, 0);
        this.current = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        clamp();
        for (int i = 0; i < 6; i++) {
            if (this.type[i]) {
                wheels[i] = addWheel();
            }
        }
        refreshWheels();
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clamp();
        refreshWheels();
    }

    /** Sets each shown wheel's bounds (narrowed at the ends of the range) and value. */
    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else {
                if (sameUpTo(current, start, i)) {
                    min = Math.max(min, start.get(field));
                }
                if (sameUpTo(current, end, i)) {
                    max = Math.min(max, end.get(field));
                }
            }
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int shown = field == Calendar.MONTH ? v + 1 : v;
                labels[v - min] = field == Calendar.YEAR ? String.valueOf(shown)
                        : String.format(Locale.US, "%02d", shown);
            }
            wheel.setOnValueChangedListener(null);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setDisplayedValues(labels);
            wheel.setValue(Math.max(min, Math.min(max, current.get(field))));
            wheel.setWrapSelectorWheel(false);
            final int index = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(index, newVal);
                }
            });
        }
    }

    /** Whether a and b agree on every field before FIELDS[index]. */
    private static boolean sameUpTo(Calendar a, Calendar b, int index) {
        for (int i = 0; i < index; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void returnData(View submitView) {
        if (listener == null) {
            return;
        }
        Calendar result = (Calendar) current.clone();
        for (int i = 3; i < 6; i++) {
            if (!type[i]) {
                result.set(FIELDS[i], 0);
            }
        }
        result.set(Calendar.MILLISECOND, 0);
        listener.onTimeSelect(result.getTime(), submitView);
    }
}
