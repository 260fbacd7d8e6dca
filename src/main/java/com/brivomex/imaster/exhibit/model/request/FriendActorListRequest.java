/*
 * Requests a page of the user's exhibitor friends. page and pageSize default to 0, so the caller
 * sets both before sending.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 我的展商好友
 */
public class FriendActorListRequest extends ExhIdRequest {

    @Expose
    public int page;

    @Expose
    public int pageSize;

    @Override
    public String getCmd() {
        return API.FRIEND_ACTOR_LIST;
    }
}
