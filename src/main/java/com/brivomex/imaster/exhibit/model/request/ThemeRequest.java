/*
 * Requests the exhibition's theme colour configuration. It adds no fields and differs from its
 * base only by API.THEME_CONFIG.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 主题配色 of the exhibition.
 */
public class ThemeRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.THEME_CONFIG;
    }
}
