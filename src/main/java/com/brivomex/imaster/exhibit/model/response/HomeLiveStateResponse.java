package com.brivomex.imaster.exhibit.model.response;

/**
 * 首页直播入口: liveState 0 = no live to show.
 */
public class HomeLiveStateResponse {

    private int liveState;
    private int liveId;

    public int getLiveState() {
        return liveState;
    }

    public int getLiveId() {
        return liveId;
    }
}
