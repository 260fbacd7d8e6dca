package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 会议详情. The caller posts the meeting code as its own JSON.
 */
public class MeetingDetailsRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.MEETING_INTRODUCTION;
    }
}
