package com.brivomex.imaster.exhibit.model;

/**
 * A routing message from a web page (hrefApp): path names the target ("liveId", "exhibitor_detail"), routerId its id.
 */
public class WebSendBean {

    private String path;
    private String routerId;

    public String getPath() {
        return path;
    }

    public String getRouterId() {
        return routerId;
    }
}
