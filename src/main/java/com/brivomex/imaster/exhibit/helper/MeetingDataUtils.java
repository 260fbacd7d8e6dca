/*
 * Regroups a flat meeting list into the nested day structure of MeetingResponse. Each bean is
 * built by writing a Gson JSON tree and reading it back, so only the list, listDay and dataList
 * fields are filled. convertList makes the days, and toDetailData wraps them in one response.
 */
package com.brivomex.imaster.exhibit.helper;

import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rebuilds the meeting-detail data (MeetingResponse) from a flat list of meetings, such as the
 * collected ones.
 */
public class MeetingDataUtils {

    private static final Gson GSON = new Gson();

    /** Groups the meetings by start day ("yyyy-MM-dd" prefix of the start date), keeping their order. */
    public static List<MeetingResponse.DataListBean.ListDayBean> convertList(
            List<MeetingResponse.DataListBean.ListDayBean.ListBean> meetings) {
        // A LinkedHashMap keeps the days in first-seen order instead of sorting them.
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        if (meetings != null) {
            for (MeetingResponse.DataListBean.ListDayBean.ListBean meeting : meetings) {
                if (meeting == null) {
                    continue;
                }
                String start = meeting.getActivityStartDate();
                // A start of ten or more characters is cut to its first ten; a shorter start is
                // kept whole, and a null start becomes the empty key, so all meetings without a
                // start share one group. Null meetings are skipped.
                String day = start == null ? "" : start.length() >= 10 ? start.substring(0, 10) : start;
                JsonArray list = byDay.get(day);
                if (list == null) {
                    list = new JsonArray();
                    byDay.put(day, list);
                }
                // Each meeting is turned into a JSON tree so the day bean can be read back from a
                // plain object that holds only "list".
                list.add(GSON.toJsonTree(meeting));
            }
        }
        List<MeetingResponse.DataListBean.ListDayBean> days = new ArrayList<>();
        for (JsonArray list : byDay.values()) {
            JsonObject day = new JsonObject();
            day.add("list", list);
            days.add(GSON.fromJson(day, MeetingResponse.DataListBean.ListDayBean.class));
        }
        return days;
    }

    /** One MeetingResponse whose single data entry holds the given days. */
    public static MeetingResponse toDetailData(List<MeetingResponse.DataListBean.ListDayBean> days) {
        JsonArray listDay = new JsonArray();
        if (days != null) {
            for (MeetingResponse.DataListBean.ListDayBean day : days) {
                listDay.add(GSON.toJsonTree(day));
            }
        }
        JsonObject data = new JsonObject();
        data.add("listDay", listDay);
        JsonArray dataList = new JsonArray();
        dataList.add(data);
        JsonObject response = new JsonObject();
        response.add("dataList", dataList);
        // Gives a response whose dataList holds a single entry with listDay set; a null days list
        // gives an empty listDay.
        return GSON.fromJson(response, MeetingResponse.class);
    }
}
