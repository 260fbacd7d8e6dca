/*
 * Requests a single notice by its id, which is sent as a string.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One notice.
 */
public class NoticeDetailRequest extends ExhIdRequest {

    @Expose
    public String id;

    @Override
    public String getCmd() {
        return API.NOTIFY_DETAIL;
    }
}
