/*
 * Requests a page of the user's browsing footprints. Paging starts at page 1 with 20 items per
 * page unless the caller changes it, and subjectType picks exhibitors or exhibits.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The user's footprints, paged; subjectType "ACTOR" exhibitors, "PRODUCT" exhibits.
 */
public class FootPrintRequest extends ExhIdRequest {

    @Expose
    public int pageNum = 1;
    @Expose
    public int pageSize = 20;
    @Expose
    public String subjectType;

    @Override
    public String getCmd() {
        return API.FOOT_PRINT_EXHIBITOR;
    }
}
