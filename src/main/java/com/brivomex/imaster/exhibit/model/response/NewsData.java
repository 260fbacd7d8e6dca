/*
 * Holds one news item for a list: its id, title and cover image, each as text from the server.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 资讯
 */
public class NewsData {

    private String id;
    private String title;
    private String coverIcon;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverIcon() {
        return coverIcon;
    }
}
