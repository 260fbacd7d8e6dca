/*
 * Holds one cell of the pavilion navigation map: a name and sub-name in two languages, an icon, a
 * colour as text, and a width and height.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 展馆导航图 cell: its label, colour and size in grid units.
 */
public class PavilionBean {

    private String id;
    private String name;
    private String subName;
    private String enName;
    private String subEnName;
    private String icon;
    private String color;
    /**
     * Both are in grid units, not pixels, and either is 0 when the key is absent.
     */
    private int width;
    private int height;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getEnName() {
        return enName;
    }

    public String getSubEnName() {
        return subEnName;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
