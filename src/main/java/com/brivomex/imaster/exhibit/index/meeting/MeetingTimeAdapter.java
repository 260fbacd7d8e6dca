/*
 * Draws session rows, both for this list adapter and for MeetingAdapter through the static
 * bindSession, dayOf and timeOf helpers. Each row shows start and end times cut from date-time
 * strings, a state label and colour, and the theme, speaker and venue taken from the Chinese or
 * the English fields. In a flat list, a day heading is shown on each row whose day differs from
 * the row above, and the result is remembered per position until resetState.
 */
package com.brivomex.imaster.exhibit.index.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

/**
 * Activity (session) rows: time, state, theme, speaker, venue in the app's language. A flat list
 * of several days (isCollection) heads the first row of each day with that day.
 */
public class MeetingTimeAdapter extends BaseQuickAdapter<MeetingResponse.DataListBean.ListDayBean.ListBean, BaseViewHolder> {

    /**
     * Day headings can only show when this is true; otherwise the heading view is always hidden.
     */
    private final boolean isCollection;
    /** Per row: whether it opens a day (worked out once per data set). */
    private final SparseBooleanArray firstOfDay = new SparseBooleanArray();

    public MeetingTimeAdapter(List<MeetingResponse.DataListBean.ListDayBean.ListBean> data, boolean isCollection) {
        super(R.layout.item_meeting_time, data);
        this.isCollection = isCollection;
    }

    /** Called before the list is redrawn with new data; the day headings are worked out from the rows again. */
    public void resetState() {
        firstOfDay.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingResponse.DataListBean.ListDayBean.ListBean item) {
        bindSession(helper.itemView, item);
        TextView day = helper.getView(R.id.tv_meeting_day);
        // Header views are subtracted, so position indexes getData().
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        String itemDay = dayOf(item.getActivityStartDate());
        // The flag is computed once per position. Without resetState after new data, the old flags
        // are reused.
        if (firstOfDay.indexOfKey(position) < 0) {
            // Example: rows on days X, X, Y give true, false, true. A position of 0 or below, or
            // one past the data, counts as the first of its day.
            firstOfDay.put(position, position <= 0 || position > getData().size()
                    || !TextUtils.equals(itemDay, dayOf(getData().get(position - 1).getActivityStartDate())));
        }
        day.setVisibility(isCollection && firstOfDay.get(position) && !TextUtils.isEmpty(itemDay) ? View.VISIBLE : View.GONE);
        day.setText(itemDay);
    }

    static String dayOf(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        // Keeps the first ten characters, the date part of a date-time string. Shorter strings are
        // returned whole, and null becomes empty.
        return dateTime.length() >= 10 ? dateTime.substring(0, 10) : dateTime;
    }

    private static String timeOf(String dateTime) {
        // Drops the first eleven characters, so a sixteen-character date-time keeps its last five.
        // Strings of eleven characters or fewer are returned as they are, and null becomes empty.
        return dateTime != null && dateTime.length() > 11 ? dateTime.substring(11) : (dateTime == null ? "" : dateTime);
    }

    /** Fills a row of item_meeting_time with one session. */
    static void bindSession(View row, MeetingResponse.DataListBean.ListDayBean.ListBean item) {
        Context context = row.getContext();
        // When the app language is Chinese the Cn fields are used; for any other language, the En
        // ones.
        boolean chinese = LanguageUtils.isChinese(context);
        ((TextView) row.findViewById(R.id.tv_meeting_time)).setText(
                timeOf(item.getActivityStartDate()) + " - " + timeOf(item.getActivityEndDate()));
        ((TextView) row.findViewById(R.id.tv_meeting_theme)).setText(
                nonNull(chinese ? item.getCnActivityTheme() : item.getEnActivityTheme()));
        String speaker = chinese ? item.getCnSpeaker() : item.getEnSpeaker();
        TextView speakerView = row.findViewById(R.id.tv_meeting_speaker);
        // Speaker and venue lines are hidden when empty, but their formatted text is still set.
        speakerView.setVisibility(TextUtils.isEmpty(speaker) ? View.GONE : View.VISIBLE);
        speakerView.setText(context.getString(R.string.meeting_speaker, nonNull(speaker)));
        String address = chinese ? item.getCnAddress() : item.getEnAddress();
        TextView addressView = row.findViewById(R.id.tv_meeting_address);
        addressView.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        addressView.setText(context.getString(R.string.meeting_address, nonNull(address)));
        TextView state = row.findViewById(R.id.tv_meeting_state);
        // State 1 shows the ongoing label, 2 the finished one, and any other value, 0 included,
        // the upcoming one. Finished rows are grey; the others use the theme colour.
        int stateText = item.getActivityDateState() == 1 ? R.string.meeting_state_ongoing
                : item.getActivityDateState() == 2 ? R.string.meeting_state_finished : R.string.meeting_state_upcoming;
        state.setText(stateText);
        state.setTextColor(item.getActivityDateState() == 2 ? 0xFF999999 : ThemeUtils.getThemeColor());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
