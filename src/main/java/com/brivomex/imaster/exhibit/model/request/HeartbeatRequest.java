package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Meeting-room heartbeat: tells the server the user is still in meeting id.
 * API.java has no heartbeat endpoint; the room-info one is used.
 */
public class HeartbeatRequest extends ExhIdRequest {

    /** meeting id */
    @Expose
    public int id;

    @Override
    public String getCmd() {
        return API.MEETING_ROOM_INFO;
    }
}
