/*
 * Read-only record of one exhibitor employee. It holds the record id and the user account id, the
 * name, post, mobile, email, an easemobAccount and the admin flag, all filled by deserialisation
 * with no setters.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 展商员工 (also ExhibitionUserRegisterData.exhibitorEmployee; admin = company administrator).
 */
public class EmployeeDetailData {

    private String id;
    private String name;
    private String easemobAccount;
    private String post;
    private String mobile;
    private String email;
    private String userAccountId;
    /**
     * A primitive boolean, so a reply that omits it reads as false, meaning not an admin.
     */
    private boolean admin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getPost() {
        return post;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public boolean isAdmin() {
        return admin;
    }
}
