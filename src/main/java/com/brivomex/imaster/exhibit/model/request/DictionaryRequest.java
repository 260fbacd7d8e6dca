/*
 * Puts the dictionary type code into the endpoint string itself, so code "abc" yields
 * THE_DICTIONARY followed by "?dictTypeCode=abc".
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

public class  DictionaryRequest extends ExhIdRequest {
    String dictTypeCode ;

    public DictionaryRequest(String dictTypeCode) {
        this.dictTypeCode = dictTypeCode;
    }

    @Override
    public String getCmd() {
        return API.THE_DICTIONARY+"?dictTypeCode="+dictTypeCode;
    }
}
