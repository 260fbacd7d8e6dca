/*
 * Changes the invite state of one schedule entry, picked by id. inviteState is a primitive
 * boolean, so if it is never set it is sent as false.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 日程邀约状态
 */
public class UpdateInviteStateRequest extends ExhIdRequest {

    @Expose
    public String id;

    @Expose
    public boolean inviteState;

    @Override
    public String getCmd() {
        return API.UPDATE_INVITE_STATE;
    }
}
