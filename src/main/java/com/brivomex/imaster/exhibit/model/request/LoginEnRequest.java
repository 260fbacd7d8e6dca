/*
 * Email-based login, registration or guest entry, sent to the same login endpoint as LoginRequest.
 * type selects the action, while email and password carry the credentials.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 邮箱登录 / 注册 / 游客登录; type tells them apart.
 */
public class LoginEnRequest extends ExhIdRequest {

    @Expose
    public String email;

    @Expose
    public String password;

    @Expose
    public String event;

    @Expose
    public String eventType;

    /** 1 = login, 2 = register, 3 = tourist */
    @Expose
    public int type;

    @Override
    public String getCmd() {
        return API.LOGIN;
    }
}
