/*
 * Lists the activities the user has collected, starting at page 1 with 20 per page.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Collected activities, paged.
 */
public class CollectionMeetingListRequest extends ExhIdRequest {

    @Expose
    public int pageNum = 1;
    /**
     * Twenty per page unless the caller changes it.
     */
    @Expose
    public int pageSize = 20;

    @Override
    public String getCmd() {
        return API.ACTIVE_COLLECTION_LIST;
    }
}
