/*
 * Cancels an invitation by id in the current exhibition.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 取消邀约
 */
public class CancelInviteRequest extends ExhIdRequest {

    /** 邀约id */
    @Expose
    public String id;

    /**
     * getParams is inherited, so its map holds exhibitionId only.
     */
    @Override
    public String getCmd() {
        return API.CANCEL_INVITE;
    }
}
