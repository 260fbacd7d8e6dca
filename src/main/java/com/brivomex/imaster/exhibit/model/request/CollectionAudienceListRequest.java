/*
 * Lists the visitors the user has collected, from page 1 with 20 per page.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Collected visitors, paged.
 */
public class CollectionAudienceListRequest extends ExhIdRequest {

    @Expose
    public int pageNum = 1;
    /**
     * Same page size as the other collection lists.
     */
    @Expose
    public int pageSize = 20;

    @Override
    public String getCmd() {
        return API.COLLECTION_AUDIENCE_LIST;
    }
}
