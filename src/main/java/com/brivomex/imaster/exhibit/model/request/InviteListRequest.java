/*
 * Requests a page of invitations filtered by verifyState and subjectType. page and pageSize stay 0
 * and the filters stay null unless the caller sets them.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 邀约列表
 */
public class InviteListRequest extends ExhIdRequest {

    @Expose
    public int page;

    @Expose
    public int pageSize;

    /** APPROVE / PENDING / DISAPPROVE */
    @Expose
    public String verifyState;

    /** VISITOR / ACTOR */
    @Expose
    public String subjectType;

    @Override
    public String getCmd() {
        return API.MINE_INVITE_MANAGE_LIST;
    }
}
