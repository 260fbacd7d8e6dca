/*
 * Requests the details of one exhibit, identified by the string id sent in the body.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 展品详情
 */
public class ProductDetailRequest extends ExhIdRequest {

    /** 展品id */
    @Expose
    public String id;

    @Override
    public String getCmd() {
        return API.GET_PRODUCT_DETAIL;
    }
}
