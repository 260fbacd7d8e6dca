/*
 * Lists an exhibitor's reception staff by page; the create factory sets exhibitor, page and size
 * together.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 展商接待人员列表
 */
public class ExhibitorEmployeeListRequest extends ExhIdRequest {

    @Expose
    public String exhibitorId;

    /**
     * Named page, not pageNum; it and pageSize stay 0 when the request is built without create.
     */
    @Expose
    public int page;

    @Expose
    public int pageSize;

    public static ExhibitorEmployeeListRequest create(String exhibitorId, int page, int pageSize) {
        ExhibitorEmployeeListRequest request = new ExhibitorEmployeeListRequest();
        request.exhibitorId = exhibitorId;
        request.page = page;
        request.pageSize = pageSize;
        return request;
    }

    @Override
    public String getCmd() {
        return API.EXHIBITOR_RECEPTIONIST;
    }
}
