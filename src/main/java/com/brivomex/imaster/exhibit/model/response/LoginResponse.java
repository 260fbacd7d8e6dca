/*
 * Carries the result of a login as a set of independent boolean flags plus account id, IM
 * credentials, WeChat user data and exhibition data, each exposed through plain accessors. No
 * method links one flag to another or checks any value. Every boolean reads false and every object
 * reads null until it is set. toString reports the flags and most object fields but leaves out
 * both IM credential fields.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class LoginResponse {

    /**
     * The accessors for this field are named isRequireBindExhibitor and setRequireBindExhibitor,
     * without the "d". A search by the field name will not find them.
     */
    private boolean requiredBindExhibitor;
    private boolean requiredCompleteUserInfo;
    private boolean requiredSelectExhibition;
    private boolean requiredSelectSubject;
    private boolean requiredValidateEmail;
    private boolean requiredSetPassword;
    private boolean requiredUserRegister;
    private boolean accountRepeat;
    private boolean touristUser;
    /**
     * This id string is stored as given. Nothing here checks whether it is null or empty.
     */
    private String userAccountId;
    /** The account's IM identity. */
    private String easemobAccount;
    /**
     * This field and easemobAccount have getters but no setters in this class, and toString prints
     * neither of them.
     */
    private String easemobPassword;
    private ExhibitionUserRegisterData exhibitionUserRegister;
    private ExhibitionData exhibition;
    /**
     * This flag is separate from requiredBindExhibitor and uses the shorter "require" prefix in
     * both the field and its accessors.
     */
    private boolean requireBindAccount;
    private WechatUserInfo wechatUserInfo;
    /**
     * The setter stores this list by reference and the getter returns the same reference, so
     * changes made through either are shared with this object.
     */
    private List<ExhibitionListData> exhibitionList;


    public ExhibitionData getExhibition() {
        return exhibition;
    }

    public List<ExhibitionListData> getExhibitionList() {
        return exhibitionList;
    }

    public ExhibitionUserRegisterData getExhibitionUserRegister() {
        return exhibitionUserRegister;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getEasemobPassword() {
        return easemobPassword;
    }

    public WechatUserInfo getWechatUserInfo() {
        return wechatUserInfo;
    }

    public boolean isAccountRepeat() {
        return accountRepeat;
    }

    public boolean isRequireBindAccount() {
        return requireBindAccount;
    }

    /**
     * Reads the field requiredBindExhibitor, despite the shorter method name.
     */
    public boolean isRequireBindExhibitor() {
        return requiredBindExhibitor;
    }

    public boolean isRequiredCompleteUserInfo() {
        return requiredCompleteUserInfo;
    }

    public boolean isRequiredSelectExhibition() {
        return requiredSelectExhibition;
    }

    public boolean isRequiredSelectSubject() {
        return requiredSelectSubject;
    }

    public boolean isRequiredSetPassword() {
        return requiredSetPassword;
    }

    public boolean isRequiredUserRegister() {
        return requiredUserRegister;
    }

    public boolean isRequiredValidateEmail() {
        return requiredValidateEmail;
    }

    public boolean isTouristUser() {
        return touristUser;
    }

    public void setAccountRepeat(boolean accountRepeat) {
        this.accountRepeat = accountRepeat;
    }

    public void setExhibition(ExhibitionData exhibition) {
        this.exhibition = exhibition;
    }

    public void setExhibitionList(List<ExhibitionListData> exhibitionList) {
        this.exhibitionList = exhibitionList;
    }

    public void setExhibitionUserRegister(ExhibitionUserRegisterData exhibitionUserRegister) {
        this.exhibitionUserRegister = exhibitionUserRegister;
    }

    public void setRequireBindAccount(boolean requireBindAccount) {
        this.requireBindAccount = requireBindAccount;
    }

    /**
     * Writes requiredBindExhibitor. Its parameter keeps the field's spelling, while the method
     * name drops the "d".
     */
    public void setRequireBindExhibitor(boolean requiredBindExhibitor) {
        this.requiredBindExhibitor = requiredBindExhibitor;
    }

    public void setRequiredCompleteUserInfo(boolean requiredCompleteUserInfo) {
        this.requiredCompleteUserInfo = requiredCompleteUserInfo;
    }

    public void setRequiredSelectExhibition(boolean requiredSelectExhibition) {
        this.requiredSelectExhibition = requiredSelectExhibition;
    }

    public void setRequiredSelectSubject(boolean requiredSelectSubject) {
        this.requiredSelectSubject = requiredSelectSubject;
    }

    public void setRequiredSetPassword(boolean requiredSetPassword) {
        this.requiredSetPassword = requiredSetPassword;
    }

    public void setRequiredUserRegister(boolean requiredUserRegister) {
        this.requiredUserRegister = requiredUserRegister;
    }

    public void setRequiredValidateEmail(boolean requiredValidateEmail) {
        this.requiredValidateEmail = requiredValidateEmail;
    }

    public void setTouristUser(boolean touristUser) {
        this.touristUser = touristUser;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setWechatUserInfo(WechatUserInfo wechatUserInfo) {
        this.wechatUserInfo = wechatUserInfo;
    }


    @Override
    public String toString() {
        // Prints exhibitionList before exhibitionUserRegister and exhibition, which is not
        // declaration order. Nested objects appear through their own toString, and a null object
        // shows as "null".
        return "LoginResponse{" +
                "requiredBindExhibitor=" + requiredBindExhibitor +
                ", requiredCompleteUserInfo=" + requiredCompleteUserInfo +
                ", requiredSelectExhibition=" + requiredSelectExhibition +
                ", requiredSelectSubject=" + requiredSelectSubject +
                ", requiredValidateEmail=" + requiredValidateEmail +
                ", requiredSetPassword=" + requiredSetPassword +
                ", requiredUserRegister=" + requiredUserRegister +
                ", accountRepeat=" + accountRepeat +
                ", touristUser=" + touristUser +
                ", userAccountId='" + userAccountId + '\'' +
                ", exhibitionList=" + exhibitionList +
                ", exhibitionUserRegister=" + exhibitionUserRegister +
                ", exhibition=" + exhibition +
                ", requireBindAccount=" + requireBindAccount +
                ", wechatUserInfo=" + wechatUserInfo +
                '}';
    }
}
