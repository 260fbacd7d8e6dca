/*
 * Adds no fields of its own. Its command, API.ACTIVITY_GET_USER_SIG, is all that sets it apart
 * from its base request.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 直播 IM 签名 (UserSig)
 */
public class getUserSigRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.ACTIVITY_GET_USER_SIG;
    }
}
