/*
 * Sends the member list of meeting room txNumber. Each entry of meetingPersonList is a free-form
 * key/value map, which Gson writes as a JSON object.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会议室成员信息
 */
public class MeetingMainRequest extends ExhIdRequest {

    /** meeting room number */
    @Expose
    public String txNumber;

    @Expose
    public ArrayList<Map<String, Object>> meetingPersonList;

    @Override
    public String getCmd() {
        return API.MEETING_ROOM_USER;
    }
}
