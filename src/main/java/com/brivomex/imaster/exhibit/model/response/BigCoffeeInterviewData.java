package com.brivomex.imaster.exhibit.model.response;

/**
 * One interview; content is the page URL.
 */
public class BigCoffeeInterviewData {

    private String content;

    public String getContent() {
        return content;
    }
}
