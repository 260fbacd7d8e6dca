/*
 * Requests one page of team visitors. pageNum is the only field set here, and it defaults to 0.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 团队观众列表
 */
public class OthersRequest extends ExhIdRequest {

    @Expose
    public int pageNum;

    @Override
    public String getCmd() {
        return API.OTHERS_VISITOR_LIST;
    }
}
