package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 图形验证码; the reply data is the Base64 image.
 */
public class GraphicCodeRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.GRAPHIC_CODE;
    }
}
