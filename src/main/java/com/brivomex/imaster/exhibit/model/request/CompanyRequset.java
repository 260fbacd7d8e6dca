package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 修改公司信息. The caller posts the form as its own JSON.
 */
public class CompanyRequset extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.UPDATE_COMPANY_INFO;
    }
}
