/*
 * Holds a user's profile as five String fields, each with a plain getter and setter. Fields that
 * are not set stay null, and nothing here checks or formats values, so callers that show them must
 * handle null.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 用户信息
 */

public class UserInfoResponse {

    private String corporateName;//所属公司
    private String countryName;//国家名称
    /**
     * Stored as given; nothing here checks that it is a valid link.
     */
    private String headImage;//头像url
    private String name;//用户名称
    private String post;//用户职位

    public String getCorporateName() {
        return corporateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getName() {
        return name;
    }

    public String getPost() {
        return post;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
