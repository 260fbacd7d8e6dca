/*
 * Requests the notice categories. pageNum is this class's only field and defaults to 1, the first
 * page.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Notice categories with their latest notice.
 */
public class NoticeTypeListRequest extends ExhIdRequest {

    @Expose
    public int pageNum = 1;

    @Override
    public String getCmd() {
        return API.NOTIFY_LIST_TYPE;
    }
}
