package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 新增展品. The caller posts the product form as its own JSON; only the endpoint comes from here.
 */
public class AddProductRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.ADD_PRODUCT;
    }
}
