/*
 * Name and logo of the current exhibition, read-only once parsed from the response.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 当前展会
 */
public class GetExhibitionBean {

    private String name;
    private String exhibitionLogo;

    public String getName() {
        return name;
    }

    public String getExhibitionLogo() {
        return exhibitionLogo;
    }
}
