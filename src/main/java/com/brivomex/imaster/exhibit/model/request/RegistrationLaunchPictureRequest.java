package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Pictures of the pre-registration result page.
 */
public class RegistrationLaunchPictureRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.PRE_REGISTRATION_LAUNCH_PICTURE;
    }
}
