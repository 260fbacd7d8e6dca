/*
 * Field-free request for the invitation counts shown in invitation management.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 邀约数量
 */
public class InviteCountRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.MINE_INVITE_MANAGE_COUNT;
    }
}
