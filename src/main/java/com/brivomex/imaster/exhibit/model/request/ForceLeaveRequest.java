/*
 * Removes the participant personExhibitionUserId from the meeting room identified by txNumber;
 * getCmd names the room-leave endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 将参会人移出会议
 */
public class ForceLeaveRequest extends ExhIdRequest {

    /** meeting room number */
    @Expose
    public String txNumber;

    @Expose
    public String personExhibitionUserId;

    @Override
    public String getCmd() {
        return API.MEETING_ROOM_LEAVE;
    }
}
