package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 更换绑定的邮箱: also sends the password, and no countryCode.
 */
public class ReplaceBindEmailAccountRequest extends ReplaceBindAccountRequest {

    @Expose
    public String password;
}
