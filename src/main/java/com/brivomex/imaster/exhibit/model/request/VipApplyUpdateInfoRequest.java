/*
 * Carries the profile fields of a VIP applicant for VIP_APPLY_UPDATE_INFO. Every field is a
 * public, unchecked string that stays null unless assigned.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * VIP登入个人资料请求
 */

public class VipApplyUpdateInfoRequest extends ExhIdRequest {

    @Expose
    public String corporateName;
    @Expose
    public String post;
    @Expose
    public String address;
    @Expose
    public String name;
    @Expose
    public String headImage;
    @Expose
    public String telephone;
    @Expose
    public String wechat;
    @Expose
    public String emailHeadQuater;
    @Expose
    public String workPass;


    @Override
    public String getCmd() {
        return API.VIP_APPLY_UPDATE_INFO;
    }
}
