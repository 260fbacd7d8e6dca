/*
 * Asks the server to read a business-card image given by its uploaded URL.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 名片识别
 */
public class CardAnalyzeRequest extends ExhIdRequest {

    /** uploaded business-card image */
    @Expose
    public String url;

    @Override
    public String getCmd() {
        return API.CARD_ANALYZE;
    }
}
