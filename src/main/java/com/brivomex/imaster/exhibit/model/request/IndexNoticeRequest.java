package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The latest notice for the home notice bar.
 */
public class IndexNoticeRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.INDEX_NOTICE;
    }
}
