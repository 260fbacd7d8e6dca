/*
 * Holds one record of six strings: an account and password pair plus exhibition id, head portrait,
 * id and name. The accessors store and return each value unchanged, and any field never set reads
 * as null.
 */
package com.brivomex.imaster.exhibit.model.response;

public class CustomerServiceNewResponse {

    /**
     * The account and its password sit side by side as String fields, and their getters hand them
     * out unchanged.
     */
    private String easemobAccount;
    private String easemobPassword;
    private String exhibitionId;
    private String headPortrait;
    private String id;
    private String name;

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public String getEasemobPassword() {
        return easemobPassword;
    }

    public void setEasemobPassword(String easemobPassword) {
        this.easemobPassword = easemobPassword;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
