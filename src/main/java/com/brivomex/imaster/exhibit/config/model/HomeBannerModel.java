/*
 * Plain mutable bean for one banner entry, with a public no-argument constructor and a getter and
 * setter per field, so it can be filled one property at a time.
 */
package com.brivomex.imaster.exhibit.config.model;

/**
 * One home banner (or its placeholder): what to show and where a tap leads.
 */
public class HomeBannerModel {

    private String id;
    private String title;
    private String url;
    private String urlType;
    /** Image URL. */
    private String icon;
    /**
     * Both int fields, this one and resId, default to 0 when never set; the String fields stay
     * null until set.
     */
    private int sequence;
    /** Placeholder drawable shown when there is no image. */
    private int resId;

    public HomeBannerModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
