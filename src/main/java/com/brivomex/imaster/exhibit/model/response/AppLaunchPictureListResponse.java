package com.brivomex.imaster.exhibit.model.response;

/**
 * 启动图
 */
public class AppLaunchPictureListResponse {

    private String icon;
    /** Page the picture links to (opened when the splash ad is tapped). */
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
