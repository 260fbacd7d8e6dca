package com.brivomex.imaster.exhibit.model.response;

/**
 * 启动图
 */
public class AppLaunchPictureListResponse {

    private String icon;

    public String getIcon() {
        return icon;
    }
}
