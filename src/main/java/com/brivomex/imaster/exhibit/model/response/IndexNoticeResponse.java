/*
 * Home notice text, one in Chinese and one in English, both read-only once parsed.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 首页公告
 */
public class IndexNoticeResponse {

    private String content;
    private String enContent;

    public String getContent() {
        return content;
    }

    public String getEnContent() {
        return enContent;
    }
}
