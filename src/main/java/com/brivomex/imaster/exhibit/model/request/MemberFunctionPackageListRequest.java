/*
 * Field-free request; getCmd names the endpoint that lists membership function packages.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 会员功能套餐列表
 */
public class MemberFunctionPackageListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.MEMBER_FUNCTION_PACKAGE_LIST;
    }
}
