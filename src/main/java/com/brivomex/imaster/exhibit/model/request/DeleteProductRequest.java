/*
 * Deletes one exhibit by id from the current exhibition.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 删除展品
 */
public class DeleteProductRequest extends ExhIdRequest {

    /** 展品id */
    @Expose
    public String id;

    /**
     * getParams is inherited, so its map holds only exhibitionId.
     */
    @Override
    public String getCmd() {
        return API.DELETE_PRODUCT;
    }
}
