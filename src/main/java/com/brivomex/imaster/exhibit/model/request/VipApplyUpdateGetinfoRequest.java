/*
 * Fieldless request whose only role is to return VIP_APPLY_GET_INFO from getCmd.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * VIP个人信息基础信息获取
 */
public class VipApplyUpdateGetinfoRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return API.VIP_APPLY_GET_INFO;
    }
}
