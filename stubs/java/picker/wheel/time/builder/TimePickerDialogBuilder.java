/* Stand-in for Android-PickerView's TimePickerBuilder under the made-up name the app imports
 * (picker.wheel.time.*; Android-PickerView is not served by any registry): only the members this app calls. */
package picker.wheel.time.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Builds a TimePickerView. */
public class TimePickerDialogBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final BasePickerView.Config config = new BasePickerView.Config();
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerDialogBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerDialogBuilder setTitleText(String title) {
        config.title = title != null ? title : "";
        return this;
    }

    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public TimePickerDialogBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Shown in a dialog instead of at the bottom of the screen. */
    public TimePickerDialogBuilder setDialogMode(boolean dialogMode) {
        config.dialogMode = dialogMode;
        return this;
    }

    public TimePickerDialogBuilder setConfirmColor(int color) {
        config.submitColor = color;
        return this;
    }

    public TimePickerDialogBuilder setCancelColor(int color) {
        config.cancelColor = color;
        return this;
    }

    /** The selectable range; a null bound leaves that side open (1900 / 2100). */
    public TimePickerDialogBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, config, listener, type, null, startDate, endDate);
    }
}
