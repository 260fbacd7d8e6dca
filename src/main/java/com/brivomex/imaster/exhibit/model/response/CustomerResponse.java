/*
 * Carries four strings for one customer record (head image, name, corporate name and
 * exhibitionUserId). Each has a getter and a setter that pass the value through unchanged, so a
 * field that was never set reads as null.
 */
package com.brivomex.imaster.exhibit.model.response;

public class CustomerResponse {
    private String headImage;
    private String name;
    private String corporateName;
    private String exhibitionUserId;

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getExhibitionUserId() {
        return exhibitionUserId;
    }

    public void setExhibitionUserId(String exhibitionUserId) {
        this.exhibitionUserId = exhibitionUserId;
    }
}
