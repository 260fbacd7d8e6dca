/*
 * Selects the MEETING_APPLT endpoint and declares no fields of its own, so its body carries only
 * what ExhIdRequest supplies.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 申请进入会议的接口
 */

public class ApplyMeetingRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.MEETING_APPLT;
    }
}
