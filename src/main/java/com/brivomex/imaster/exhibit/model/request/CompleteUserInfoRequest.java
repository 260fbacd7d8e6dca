/*
 * Carries the profile fields the user fills in to complete their account; unset strings stay null.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 完善用户信息
 */
public class CompleteUserInfoRequest extends ExhIdRequest {

    @Expose
    public String name;

    @Expose
    public String mobile;

    /**
     * Primitive flags default to false and always have a value, unlike the nullable Integer
     * location ids.
     */
    @Expose
    public boolean editMobile;

    @Expose
    public String headImage;

    @Expose
    public String corporateName;

    @Expose
    public boolean editEmail;

    @Expose
    public String validateCode;

    /** null (not sent) when no location was chosen */
    @Expose
    public Integer countryId;

    /**
     * Boxed like countryId, so an unchosen province stays null.
     */
    @Expose
    public Integer provinceId;

    @Expose
    public Integer cityId;

    @Expose
    public String address;

    @Expose
    public String post;

    @Expose
    public String email;

    @Override
    public String getCmd() {
        return API.COMPLETE_USER_INFO;
    }
}
