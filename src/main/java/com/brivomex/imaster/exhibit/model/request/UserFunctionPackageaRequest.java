/*
 * Requests the current user's function package. It carries no fields of its own and sends only
 * API.USER_FUNCTION_PACKAGE.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 当前用户的功能套餐
 */
public class UserFunctionPackageaRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.USER_FUNCTION_PACKAGE;
    }
}
