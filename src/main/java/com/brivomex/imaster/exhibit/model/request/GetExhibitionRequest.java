/*
 * Field-free request for the current exhibition; getCmd names its endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 当前展会信息
 */
public class GetExhibitionRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.GETEXHIBITION;
    }
}
