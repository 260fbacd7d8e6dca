package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * One entry of TranslateResponse.trans_result: the source text and its translation.
 */
public class TranslateModel implements Serializable {

    private String src;
    private String dst;

    public String getDst() {
        return dst;
    }

    @Override
    public String toString() {
        return "TranslateModel{src='" + src + "', dst='" + dst + "'}";
    }
}
