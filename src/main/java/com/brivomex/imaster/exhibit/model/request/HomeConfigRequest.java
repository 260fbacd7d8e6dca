package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Home page configuration (banners, buttons, pop-ups); firstLogin marks the first start after login.
 */
public class HomeConfigRequest extends ExhIdRequest {

    @Expose
    public boolean firstLogin;

    @Override
    public String getCmd() {
        return API.HOME_CONFIG;
    }
}
