/*
 * Mutable bean for one home-page function entry. It has a no-argument constructor with a setter
 * for every field, allowing it to be filled field by field, and a full constructor for entries
 * built in code. Choosing between the in-app screen (inClass) and the URL (url with urlType), and
 * ordering entries by sequence, happen in callers; the bean neither validates nor sorts anything
 * itself.
 */
package com.brivomex.imaster.exhibit.entity;

/**
 * One function button of the home page: title, icon, and where it leads (an in-app screen named
 * by {@code inClass}, or a URL of type {@code urlType}).
 */
public class MainIndexFunc {

    private String id;
    private String exhID;
    private String url;
    private String inClass;
    private String title;
    /**
     * Ordering key among entries; any value is accepted and stored as given.
     */
    private int sequence;
    private String iconUrl;
    /**
     * Kind of the url field; its values are interpreted by callers, not by this bean.
     */
    private String urlType;
    /** Local icon drawable (0 = use iconUrl). */
    private int iconRes;

    public MainIndexFunc() {
    }

    /**
     * Sets all nine fields in one call; passing 0 as iconRes leaves the icon to iconUrl.
     */
    public MainIndexFunc(String id, String exhID, String url, String inClass, String title, int sequence,
                         String iconUrl, String urlType, int iconRes) {
        this.id = id;
        this.exhID = exhID;
        this.url = url;
        this.inClass = inClass;
        this.title = title;
        this.sequence = sequence;
        this.iconUrl = iconUrl;
        this.urlType = urlType;
        this.iconRes = iconRes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExhID() {
        return exhID;
    }

    public void setExhID(String exhID) {
        this.exhID = exhID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInClass() {
        return inClass;
    }

    public void setInClass(String inClass) {
        this.inClass = inClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
