/*
 * Holds a large set of text, whole-number and flag values as one flat, mutable record, each value
 * read and written only through its own getter and setter. No method computes, validates or
 * cross-checks anything. A setter stores its argument as given, and the matching getter returns
 * exactly that value until the setter runs again. Fields never set read as null for String, 0 for
 * int and false for boolean, so a caller cannot tell an absent value from one set to that default.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * Only the implicit public no-argument constructor exists, so an instance starts empty and is
 * filled one setter at a time. Because the class implements Serializable without declaring
 * serialVersionUID, the JVM derives that identifier from the class structure. Adding, removing or
 * retyping any field changes it and makes previously serialized instances unreadable by the new
 * class.
 */
public class OtherDataResponse implements Serializable {

    /**
     * This identifier is a String, while provinceId, cityId, countryId and the other numeric ids
     * below are int. Nothing here requires it to be non-null or non-empty.
     */
    private String id;
    private String headImage;
    /**
     * The id and name are independent fields, and setting one never updates the other. A caller
     * that changes provinceId must also set provinceName if the two are to agree. The id reads 0
     * when never set.
     */
    private int provinceId;
    private String provinceName;
    /**
     * Same pairing as the province fields: cityId and cityName are stored separately and not kept
     * in step.
     */
    private int cityId;
    private String cityName;
    private String department;
    private String corporateName;
    /**
     * This country pair is separate from countryId, countryName and countryCode further down, and
     * no code links the two groups. A value written to one group is not reflected in the other.
     */
    private int corporateCountryId;
    private String corporateCountryName;
    private String cardNumber;
    private String socialMedia;
    private String website;
    private String lastName;
    private String firstName;
    private String brand;
    private String enBrand;
    /**
     * The time is kept as text and never parsed in this class, so its format is whatever string
     * the setter received.
     */
    private String createTime;
    private String registration;
    private String gender;
    private String address;
    private String countryName;
    private String countryCode;
    private String workPass;
    private String mobile;
    private String email;
    private String telephone;
    private String fax;
    private String source;
    /**
     * Reads false both when set false and when never set. Its accessor is isExist rather than
     * getExist, so bean-style introspection reports the property as exist.
     */
    private boolean exist;
    private String visitorType;
    /**
     * An int, unlike the String ids exhibitionUserId, projectId and exhibitionId that follow. It
     * reports 0 on an instance where it was never set.
     */
    private int syncVisitorId;
    private String exhibitionUserId;
    private String projectId;
    private String exhibitionId;
    private String exhibitionUserCompleteState;
    private String post;
    private String wechat;
    private String qq;
    private String zipCode;
    private String idType;
    private String idImage;
    private String comZipCode;
    private String identificationNumber;
    /**
     * Pairs by name with countryName and countryCode. The three are set separately, and nothing
     * keeps them consistent.
     */
    private int countryId;
    private String facePhotoUrl;
    private String languageType;
    private String vipAuditState;
    /**
     * vipWhiteList, vip and vipAuditState are independent. No method derives one from another, so
     * each must be set on its own.
     */
    private boolean vipWhiteList;
    private boolean vip;
    /**
     * The HeadQuater fields form their own group, stored apart from the corporate fields above.
     * Writing, for example, addressHeadQuater leaves address untouched, and the reverse holds too.
     */
    private int countryHeadQuaterId;
    private String countryHeadQuater;
    private String nameHeadQuater;
    private String addressHeadQuater;
    private String telephoneHeadQuater;
    private String faxHeadQuater;
    private String emailHeadQuater;
    private String websiteHeadQuater;
    private String auditState;
    /**
     * Stored separately from firstName and lastName. No method joins or splits them, so name can
     * disagree with the two parts.
     */
    private String name;

    /**
     * Getters hand back the stored reference directly. For String fields, callers cannot change
     * the stored value through it because String is immutable.
     */
    public String getAddress() {
        return address;
    }

    public String getAddressHeadQuater() {
        return addressHeadQuater;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }


    public String getComZipCode() {
        return comZipCode;
    }

    public int getCorporateCountryId() {
        return corporateCountryId;
    }

    public String getCorporateCountryName() {
        return corporateCountryName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryHeadQuater() {
        return countryHeadQuater;
    }

    public int getCountryHeadQuaterId() {
        return countryHeadQuaterId;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailHeadQuater() {
        return emailHeadQuater;
    }

    public String getEnBrand() {
        return enBrand;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getExhibitionUserCompleteState() {
        return exhibitionUserCompleteState;
    }

    public String getExhibitionUserId() {
        return exhibitionUserId;
    }

    public String getFacePhotoUrl() {
        return facePhotoUrl;
    }

    public String getFax() {
        return fax;
    }

    public String getFaxHeadQuater() {
        return faxHeadQuater;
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

    public String getId() {
        return id;
    }

    public String getIdImage() {
        return idImage;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNameHeadQuater() {
        return nameHeadQuater;
    }

    public String getPost() {
        return post;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getQq() {
        return qq;
    }

    public String getRegistration() {
        return registration;
    }

    public String getSocialMedia() {
        return socialMedia;
    }

    public String getSource() {
        return source;
    }

    public int getSyncVisitorId() {
        return syncVisitorId;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTelephoneHeadQuater() {
        return telephoneHeadQuater;
    }

    public String getVipAuditState() {
        return vipAuditState;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public String getWebsite() {
        return website;
    }

    public String getWebsiteHeadQuater() {
        return websiteHeadQuater;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWorkPass() {
        return workPass;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Boolean getters use the is prefix, while String and int getters use get. Renaming either
     * form changes the property name that bean-based tools derive from the accessor.
     */
    public boolean isExist() {
        return exist;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isVipWhiteList() {
        return vipWhiteList;
    }

    /**
     * Setters assign without any check. Passing null clears the value, and an empty string is
     * stored as empty.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressHeadQuater(String addressHeadQuater) {
        this.addressHeadQuater = addressHeadQuater;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


    public void setComZipCode(String comZipCode) {
        this.comZipCode = comZipCode;
    }

    public void setCorporateCountryId(int corporateCountryId) {
        this.corporateCountryId = corporateCountryId;
    }

    public void setCorporateCountryName(String corporateCountryName) {
        this.corporateCountryName = corporateCountryName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryHeadQuater(String countryHeadQuater) {
        this.countryHeadQuater = countryHeadQuater;
    }

    public void setCountryHeadQuaterId(int countryHeadQuaterId) {
        this.countryHeadQuaterId = countryHeadQuaterId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailHeadQuater(String emailHeadQuater) {
        this.emailHeadQuater = emailHeadQuater;
    }

    public void setEnBrand(String enBrand) {
        this.enBrand = enBrand;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setExhibitionUserCompleteState(String exhibitionUserCompleteState) {
        this.exhibitionUserCompleteState = exhibitionUserCompleteState;
    }

    public void setExhibitionUserId(String exhibitionUserId) {
        this.exhibitionUserId = exhibitionUserId;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setFacePhotoUrl(String facePhotoUrl) {
        this.facePhotoUrl = facePhotoUrl;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFaxHeadQuater(String faxHeadQuater) {
        this.faxHeadQuater = faxHeadQuater;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIdImage(String idImage) {
        this.idImage = idImage;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameHeadQuater(String nameHeadQuater) {
        this.nameHeadQuater = nameHeadQuater;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Any int is accepted, including 0 and negatives. Because 0 is also what an unset instance
     * reports, setting 0 is indistinguishable from never setting it.
     */
    public void setSyncVisitorId(int syncVisitorId) {
        this.syncVisitorId = syncVisitorId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTelephoneHeadQuater(String telephoneHeadQuater) {
        this.telephoneHeadQuater = telephoneHeadQuater;
    }

    /**
     * Setting vip does not touch vipWhiteList or vipAuditState.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipAuditState(String vipAuditState) {
        this.vipAuditState = vipAuditState;
    }

    public void setVipWhiteList(boolean vipWhiteList) {
        this.vipWhiteList = vipWhiteList;
    }

    public void setVisitorType(String visitorType) {
        this.visitorType = visitorType;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWebsiteHeadQuater(String websiteHeadQuater) {
        this.websiteHeadQuater = websiteHeadQuater;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWorkPass(String workPass) {
        this.workPass = workPass;
    }

    /**
     * Writes only zipCode. comZipCode is a separate field with its own setter and is not affected.
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

}
