package com.brivomex.imaster.exhibit.model.response;

/**
 * One interview; content is the page URL, title and coverIcon make its home-page card.
 */
public class BigCoffeeInterviewData {

    private String content;
    private String title;
    private String coverIcon;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverIcon() {
        return coverIcon;
    }
}
