/*
 * Field-free request; getCmd names the endpoint that lists VIP function packages.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * VIP 套餐列表
 */
public class PackageListVIPRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.INCREMENT_FUNCTIONPACKAGE_LIST;
    }
}
