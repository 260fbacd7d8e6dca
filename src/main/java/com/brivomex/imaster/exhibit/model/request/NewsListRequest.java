/*
 * Field-free request for the home-page article list; getCmd names its endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 资讯列表
 */
public class NewsListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.HOME_PAGE_ARTICLE_LIST;
    }
}
