/*
 * Carries a head image string and the id string for the UPDATE_OTHERS_AVATAR command. Both public
 * fields start as null.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class UpdateAvatarRequest extends ExhIdRequest {

    /** 头像图片 */
    @Expose
    public String headImage;
    /** 查看别人信息时，根据token加密的字符串 */
    @Expose
    public String id;

    @Override
    public String getCmd() {
        return API.UPDATE_OTHERS_AVATAR;
    }
}
