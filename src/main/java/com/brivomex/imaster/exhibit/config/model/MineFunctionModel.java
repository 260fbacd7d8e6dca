package com.brivomex.imaster.exhibit.config.model;

/**
 * One function entry of the "mine" page: title and icon URL.
 */
public class MineFunctionModel {

    private String title;
    private String iconUrl;

    public MineFunctionModel() {
    }

    public MineFunctionModel(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
