/*
 * Requests a page of one exhibitor's business-circle posts, starting at page 1 with 20 posts per
 * page.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Business-circle posts of one exhibitor, paged.
 */
public class ActorBusinessCircleRequest extends ExhIdRequest {

    @Expose
    public int pageNum = 1;
    @Expose
    public int pageSize = 20;
    /**
     * Stays null until the caller names the exhibitor.
     */
    @Expose
    public String actorId;

    @Override
    public String getCmd() {
        return API.MINE_BUSINESS_CIRCLE_ACTOR;
    }
}
