/*
 * Serializable row describing one person in a meeting participant list (id, company, name and
 * photo URL), plus a selection flag that the list toggles through setSelected.
 */
package com.brivomex.imaster.exhibit.model;

import java.io.Serializable;

public class MeetingArrayListEntity implements Serializable {
    private String id;
    private String companyName;
    private String peopleName;
    private String photoUrl;
    /**
     * Defaults to false, so a new row is unselected until setSelected(true) is called.
     */
    private boolean isSelected;

    public String getCompanyName() {
        return companyName;
    }

    public String getId() {
        return id;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
