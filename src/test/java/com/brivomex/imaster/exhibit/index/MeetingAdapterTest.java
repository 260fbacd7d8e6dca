package com.brivomex.imaster.exhibit.index;

import static org.junit.Assert.assertEquals;

import com.brivomex.imaster.exhibit.home.meeting.bean.MeetingItem;
import com.brivomex.imaster.exhibit.index.meeting.MeetingAdapter;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home agenda shows a group's days only while it is open, a day's sessions only while the day is open. */
@RunWith(RobolectricTestRunner.class)
public class MeetingAdapterTest {

    @Test
    public void openGroupsAndDaysAddTheirRows() {
        MeetingResponse response = new Gson().fromJson("{\"dataList\":[{\"listDay\":["
                + "{\"day\":\"2025-09-10\",\"list\":[{\"id\":\"1\"},{\"id\":\"2\"}]},"
                + "{\"day\":\"2025-09-11\",\"list\":[{\"id\":\"3\"}]}]}]}", MeetingResponse.class);
        MeetingResponse.DataListBean group = response.getDataList().get(0);
        List<MeetingItem> items = new ArrayList<>();
        items.add(new MeetingItem(group, group.getListDay(), false));
        MeetingAdapter adapter = new MeetingAdapter(RuntimeEnvironment.getApplication(), items);
        assertEquals(1, adapter.getItemCount());          // the closed group

        items.get(0).getExpandState().setExpanded(true);
        adapter.refresh();
        assertEquals(3, adapter.getItemCount());          // group + two closed days

        group.getListDay().get(0).reverseExpend();
        adapter.refresh();
        assertEquals(5, adapter.getItemCount());          // + the first day's two sessions
    }
}
