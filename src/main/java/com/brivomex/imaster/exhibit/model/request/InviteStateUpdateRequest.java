/*
 * Accepts or refuses invitation id. verifyState carries the decision, and verifyContent and
 * receptionist go with it exactly as the caller sets them.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 处理邀约 (accept / refuse)
 */
public class InviteStateUpdateRequest extends ExhIdRequest {

    @Expose
    public String verifyState;

    @Expose
    public String id;

    @Expose
    public String receptionist;

    @Expose
    public String verifyContent;

    @Override
    public String getCmd() {
        return API.MINE_INVITE_MANAGE_UPDATE_STATE;
    }
}
