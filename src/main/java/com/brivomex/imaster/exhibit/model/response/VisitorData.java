/*
 * Holds one visitor's profile as a flat, mutable record: personal and ID details, contact
 * channels, the visitor's company and its headquarters, location by country, province and city,
 * and two VIP flags. Every field except visitorType is read and written only through its own
 * getter and setter, with no checks or conversion, and setting one field never changes another.
 * The one derived value, isCertificationVisitor, compares visitorType with a fixed text. Nothing
 * is validated, so any field may stay null, 0 or false until it is set.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every object field
 * null, every int 0 and every boolean false.
 */
public class VisitorData {
    private String id;
    /**
     * 是否是vip观众
     */
    private boolean vip;
    /**
     * 是否在vip白名单列表
     */
    private boolean vipWhiteList;
    /**
     * vip 卡号
     */
    private String cardNumber;
    private String idType;
    private String identificationNumber;
    private String zipCode;
    //详细地址
    private String address;
    /**
     * Kept apart from facePhotoUrl; the class never fills one image field from the other.
     */
    private String headImage;
    /**
     * Boxed Integer, unlike corporateCountryId and countryHeadQuaterId, so it stays null until
     * set, and unboxing getCountryId() into an int while it is null throws a NullPointerException.
     */
    private Integer countryId;
    private String countryName;
    /**
     * Has no getter or setter in this class; isCertificationVisitor is its only read.
     */
    private String visitorType;
    private String brand;
    private String emailHeadQuater;
    /**
     * Primitive int, so an unset value reads back as 0, the same as an explicit 0.
     */
    private int countryHeadQuaterId;
    private String countryHeadQuater;
    private String post;
    private String gender;//性别
    private String fax;//传真
    private String email;//邮箱
    /**
     * Stored apart from firstName and lastName and never built from them, so the three can
     * disagree.
     */
    private String name;//名字
    private String comZipCode;//公司邮编
    private String mobile;//手机号
    /**
     * Primitive like countryHeadQuaterId: 0 when never set, never null.
     */
    private int corporateCountryId;
    private String corporateCountryName;
    private String exhibitionId;
    private String addressHeadQuater;
    private String corporateEnName;//公司英文名称
    private String department;//公司部门
    private String socialMedia;//社交媒体
    private String faxHeadQuater;//总部公司传真
    private String websiteHeadQuater;//总部公司网址
    private String projectId;
    private String registration;

    /**
     * Free text; the class does not limit it to any set of values.
     */
    private String auditState;
    private String corporateName;//公司名称

    /**
     * 头像
     */
    private String facePhotoUrl;
    private String exhibitionUserId;
    private String languageType;
    private String nameHeadQuater;//总部公司名称
    private String lastName;
    private String qq;//QQ号
    private String telephone;
    private String telephoneHeadQuater;//总部公司固定电话
    private String website;
    private String firstName;
    private String wechat;//微信号
    /**
     * Stored and returned as text; the class does not turn it into a boolean.
     */
    private String workPass;//是否通票

    /**
     * Boxed like countryId, as is cityId, so a null read means the id was never set or was set to
     * null.
     */
    private Integer provinceId;
    private String provinceName;
    private Integer cityId;
    private String cityName;

    public String getFacePhotoUrl() {
        return facePhotoUrl;
    }

    public void setFacePhotoUrl(String facePhotoUrl) {
        this.facePhotoUrl = facePhotoUrl;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWorkPass() {
        return workPass;
    }

    public void setWorkPass(String workPass) {
        this.workPass = workPass;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getId() {
        return id;
    }

    /**
     * Defaults to false, so a record whose vip was never set reads as not VIP.
     */
    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Independent of vip: the class never sets one from the other, so all four true/false
     * combinations can be stored.
     */
    public boolean isVipWhiteList() {
        return vipWhiteList;
    }

    public void setVipWhiteList(boolean vipWhiteList) {
        this.vipWhiteList = vipWhiteList;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Declared after its accessors, which Java allows since field order does not affect access; it
     * is separate from countryId and countryName, and none of the three is kept in step with the
     * others.
     */
    private String countryCode;

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getNameHeadQuater() {
        return nameHeadQuater;
    }

    public void setNameHeadQuater(String nameHeadQuater) {
        this.nameHeadQuater = nameHeadQuater;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getExhibitionUserId() {
        return exhibitionUserId;
    }

    public void setExhibitionUserId(String exhibitionUserId) {
        this.exhibitionUserId = exhibitionUserId;
    }

    public String getTelephoneHeadQuater() {
        return telephoneHeadQuater;
    }

    public void setTelephoneHeadQuater(String telephoneHeadQuater) {
        this.telephoneHeadQuater = telephoneHeadQuater;
    }

    public String getWebsiteHeadQuater() {
        return websiteHeadQuater;
    }

    public void setWebsiteHeadQuater(String websiteHeadQuater) {
        this.websiteHeadQuater = websiteHeadQuater;
    }

    public String getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getCorporateEnName() {
        return corporateEnName;
    }

    public void setCorporateEnName(String corporateEnName) {
        this.corporateEnName = corporateEnName;
    }

    public String getFaxHeadQuater() {
        return faxHeadQuater;
    }

    public void setFaxHeadQuater(String faxHeadQuater) {
        this.faxHeadQuater = faxHeadQuater;
    }

    public int getCorporateCountryId() {
        return corporateCountryId;
    }

    public void setCorporateCountryId(int corporateCountryId) {
        this.corporateCountryId = corporateCountryId;
    }

    public String getCorporateCountryName() {
        return corporateCountryName;
    }

    public void setCorporateCountryName(String corporateCountryName) {
        this.corporateCountryName = corporateCountryName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * True only when visitorType is exactly AUTHENTICATION. TextUtils.equals tolerates null, so a
     * null visitorType gives false instead of throwing, and the match is case-sensitive, so
     * "authentication" also gives false.
     */
    public boolean isCertificationVisitor() {
        return TextUtils.equals("AUTHENTICATION",visitorType);
    }

    public String getAddressHeadQuater() {
        return addressHeadQuater;
    }

    public void setAddressHeadQuater(String addressHeadQuaterr) {
        this.addressHeadQuater = addressHeadQuaterr;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getEmailHeadQuater() {
        return emailHeadQuater;
    }

    public void setEmailHeadQuater(String emailHeadQuater) {
        this.emailHeadQuater = emailHeadQuater;
    }

    public int getCountryHeadQuaterId() {
        return countryHeadQuaterId;
    }

    public void setCountryHeadQuaterId(int countryHeadQuaterId) {
        this.countryHeadQuaterId = countryHeadQuaterId;
    }

    public String getCountryHeadQuater() {
        return countryHeadQuater;
    }

    public void setCountryHeadQuater(String countryHeadQuater) {
        this.countryHeadQuater = countryHeadQuater;
    }

    public String getEnBrand() {
        return enBrand;
    }

    public void setEnBrand(String enBrand) {
        this.enBrand = enBrand;
    }

    /**
     * Independent of brand; setting one leaves the other unchanged.
     */
    private String enBrand;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getComZipCode() {
        return comZipCode;
    }

    public void setComZipCode(String comZipCode) {
        this.comZipCode = comZipCode;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
