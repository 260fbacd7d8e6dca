package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Launch pictures (splash ads) of the app.
 */
public class AppLaunchPictureRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.APP_LAUNCH_PICTURE;
    }
}
