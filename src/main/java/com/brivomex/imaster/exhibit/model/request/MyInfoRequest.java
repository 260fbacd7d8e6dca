package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 修改个人信息. The caller posts the form as its own JSON.
 */
public class MyInfoRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.USER_DATA_MOTIFY;
    }
}
