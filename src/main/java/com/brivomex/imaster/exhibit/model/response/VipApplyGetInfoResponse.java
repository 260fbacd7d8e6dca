/*
 * Holds sixteen String fields, each with a plain getter and setter and no other logic. Every field
 * is kept as text, including number-like ones such as telephone and cardNumber and the state in
 * vipAuditState. Nothing is parsed or checked here, and a missing value stays null. No constants
 * or enum here define the values of vipAuditState, so callers must compare it as a string.
 */
package com.brivomex.imaster.exhibit.model.response;

public class VipApplyGetInfoResponse {

    private String address;
    /**
     * Text keeps every character as given, so a value such as "0012" keeps its leading zeros,
     * which a numeric field would drop.
     */
    private String cardNumber;
    private String corporateEnName;
    private String corporateName;
    private String emailHeadQuater;
    private String enAddress;
    /**
     * Stored separately from name; no method here combines the two.
     */
    private String firstName;
    private String gender;
    private String headImage;
    private String name;
    private String post;
    private String telephone;
    /**
     * Any string is accepted here. Compare it with equals, not ==, because two equal strings need
     * not be the same object.
     */
    private String vipAuditState;
    private String visitorId;
    private String wechat;
    private String workPass;

    public String getAddress() {
        return address;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCorporateEnName() {
        return corporateEnName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getEmailHeadQuater() {
        return emailHeadQuater;
    }

    public String getEnAddress() {
        return enAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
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

    public String getTelephone() {
        return telephone;
    }

    public String getVipAuditState() {
        return vipAuditState;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWorkPass() {
        return workPass;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCorporateEnName(String corporateEnName) {
        this.corporateEnName = corporateEnName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public void setEmailHeadQuater(String emailHeadQuater) {
        this.emailHeadQuater = emailHeadQuater;
    }

    public void setEnAddress(String enAddress) {
        this.enAddress = enAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setVipAuditState(String vipAuditState) {
        this.vipAuditState = vipAuditState;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWorkPass(String workPass) {
        this.workPass = workPass;
    }
}
