package com.brivomex.imaster.exhibit.model.response;

/**
 * One label / value row of an exhibitor or exhibit detail (shown by ExhibitorDetailText).
 * url is set when the value opens a link.
 */
public class ExhibitorDetailInfo {

    private String title;
    private String enTitle;
    private String content;
    private String enContent;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public String getContent() {
        return content;
    }

    public String getEnContent() {
        return enContent;
    }

    public String getUrl() {
        return url;
    }
}
