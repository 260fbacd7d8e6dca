/*
 * Replaces the bound account with newAccount once a verification code is given. type picks mobile
 * or email, and ReplaceBindEmailAccountRequest extends this class with a password.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 更换绑定的手机号
 */
public class ReplaceBindAccountRequest extends ExhIdRequest {

    /** mobile / email */
    @Expose
    public String type;

    /** verification code */
    @Expose
    public String code;

    @Expose
    public String countryCode;

    @Expose
    public String newAccount;

    @Override
    public String getCmd() {
        return API.REPLACE_BIND_ACCOUNT_INFO;
    }
}
