package com.brivomex.imaster.exhibit.model.response;

/**
 * Whether the live can be watched now.
 */
public class GetCanLiveStateResponse {

    private boolean canLiveState;

    public boolean isCanLiveState() {
        return canLiveState;
    }
}
