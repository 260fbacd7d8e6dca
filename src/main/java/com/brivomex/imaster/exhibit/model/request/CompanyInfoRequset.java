/*
 * Fetches the company information of one exhibitor, given by id.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 公司信息
 */
public class CompanyInfoRequset extends ExhIdRequest {

    /** 展商id */
    @Expose
    public String id;

    /**
     * Updates go through CompanyRequset, which has no id field.
     */
    @Override
    public String getCmd() {
        return API.COMPANY_INFO;
    }
}
