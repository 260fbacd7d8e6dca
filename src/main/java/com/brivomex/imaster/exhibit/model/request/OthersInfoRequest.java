package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 新增团队观众. The caller posts the form as its own JSON.
 */
public class OthersInfoRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.OTHERS_VISITOR_INFO;
    }
}
