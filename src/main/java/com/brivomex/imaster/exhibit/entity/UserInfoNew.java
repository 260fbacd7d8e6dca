/*
 * Holds one user's profile and registration status as a mutable bean: identity and account ids,
 * contact and location data, company and headquarters details, exhibition and exhibitor links, and
 * a set of Boolean completion and requirement flags. Values enter either all at once through the
 * long constructor or one at a time through setters, and leave through getters that return the
 * stored reference unchanged. No method reads one field to compute another, so related flags and
 * paired fields stay consistent only through the code that sets them. Most fields are references
 * that stay null until assigned; the two int fields start at 0, and admin and touristUser start at
 * false.
 */
package com.brivomex.imaster.exhibit.entity;

/*
 *用户个人信息数据层
 */

public class UserInfoNew {
    /**
     * projectId, exhibitionId, subjectType and subjectId are plain strings with no check that they
     * belong together; the class accepts any combination, including all four null.
     */
    private String projectId;
    private String exhibitionId;
    private String subjectType;
    private String subjectId;
    /**
     * id and userAccountId are separate values, and nothing here copies one into the other, so a
     * caller that needs both must set both.
     */
    private String id;
    private String userAccountId;
    private String name;
    private String headImage;
    /**
     * Contact values are stored exactly as given: no format check, trimming or normalisation
     * happens on assignment, so an empty string and null both pass through unchanged.
     */
    private String mobile;
    private String email;
    private String gender;
    /**
     * Each location is kept twice, once as a name here and once as a numeric id below, and the two
     * are never compared or derived from each other; updating countryId without countryName lets
     * them drift apart.
     */
    private String countryName;
    private String provinceName;
    private String cityName;
    /**
     * These three ids are boxed Integer, so null can stand for an unknown id, unlike the primitive
     * corporateCountryId and countryHeadQuaterId further down, which can only fall back to 0.
     */
    private Integer countryId;
    private Integer cityId;
    private Integer provinceId;
    private String address;
    private String identificationNumber;
    private String qq;
    private String wechat;
    private String telephone;
    private String post;            //职位
    private String corporateName;//所属公司
    private String department;//所属部门
    /**
     * Card and photo locations are held as plain strings; nothing here checks that they are well
     * formed or that they point to anything.
     */
    private String businessCardUrl;
    private String facePhotoUrl;
    private String easemobAccount;
    private String easemobPassword;
    /**
     * From here on the flags are boxed Boolean, so each has three states: true, false, and null
     * when never set. Code such as if (info.getVip()) unboxes the value and throws
     * NullPointerException on null, so callers should use Boolean.TRUE.equals(...) or check for
     * null first.
     */
    private Boolean completeQuestionnaire;//是否完成问卷
    private Boolean completeExhibitionRegistration;
    private Boolean requiredSelectExhibition;//是否要选择展览
    private Boolean requiredSelectSubject;//是否要选择身份
    private Boolean requiredBindExhibitor;//是否要绑定参展商
    private Boolean requiredCompleteUserInfo;//是否要完善个人信息
    private Boolean requiredValidateEmail;
    private Boolean requiredSetPassword;
    /**
     * The false initializer holds only for instances built by the no-arg constructor; the all-args
     * constructor overwrites it with whatever is passed, and a null argument replaces the default.
     */
    private Boolean admin = false;
    private String employeeId;
    private Boolean resigned;
    private String exhibitorId;
    private String exhibitorName;
    private String exhibitionBoothPart;
    private String cardNumber;
    private String visitorId;
    private Boolean isPreRegistration;
    /**
     * auditState and paymentState are free-form strings, and completePaid is a separate flag; no
     * code here ties paymentState to completePaid, so both must be updated together when payment
     * status changes.
     */
    private String auditState;
    private String paymentState;
    private Boolean completePaid;
    private Boolean preRegistrationLater;
    private Boolean faceRecognationCompleteState;
    private Boolean completeVisitor;
    private Boolean completeVisitorRegister;
    private String exhibitionBoothNumber;
    private String languageType;
    private Boolean completeExhibitorRegister;
    /**
     * vip and vipWhiteList are independent flags; neither setter changes the other.
     */
    private Boolean vip;
    private Boolean vipWhiteList;
    /**
     * touristUser follows the same default rule as admin: false after the no-arg constructor, and
     * the exact argument, null included, after the all-args constructor.
     */
    private Boolean touristUser = false;
    private Boolean certificationVisitor;
    private String exhibitionName;
    /**
     * The fields with the HeadQuater suffix form a second set of address, contact and name values
     * alongside the personal ones; each is stored on its own, with no fallback from one set to the
     * other.
     */
    private String addressHeadQuater;
    private String brand;
    /**
     * comZipCode and zipCode are separate fields; setting one leaves the other untouched.
     */
    private String comZipCode;
    /**
     * corporateCountryId is a primitive int, so it cannot be null. An unset value reads as 0,
     * which cannot be told apart from a stored 0, and assigning it from a null Integer throws
     * NullPointerException during unboxing.
     */
    private int corporateCountryId;
    private String corporateCountryName;
    private String countryCode;
    /**
     * countryHeadQuaterId follows the same int rules as corporateCountryId, while its companion
     * name countryHeadQuater is a separate String that may still be null when the id reads 0.
     */
    private int countryHeadQuaterId;
    private String countryHeadQuater;
    private String emailHeadQuater;
    private String enBrand;
    private String fax;
    private String faxHeadQuater;
    private String idType;
    private String nameHeadQuater;
    private String registration;
    private String socialMedia;
    private String telephoneHeadQuater;
    private String website;
    private String websiteHeadQuater;
    private String workPass;
    private String zipCode;
    /**
     * companyName and companyEnName sit beside corporateName as separate fields. None is filled
     * from another, so getCompanyName returns null even when corporateName is set, unless a caller
     * set both.
     */
    private String companyName;
    private String companyEnName;

    /**
     * Assigns every argument straight to its field, with no validation and no defaulting.
     * Parameters follow field order except touristUser, which comes after zipCode instead of after
     * vipWhiteList. With dozens of adjacent String parameters, swapping two still compiles, so
     * call sites must match by position carefully. For example, passing null for admin leaves
     * getAdmin() returning null rather than false.
     */
    public UserInfoNew(String projectId, String exhibitionId, String subjectType, String subjectId, String id, String userAccountId, String name, String headImage, String mobile, String email, String gender, String countryName, String provinceName, String cityName, Integer countryId, Integer cityId, Integer provinceId, String address, String identificationNumber, String qq, String wechat, String telephone, String post, String corporateName, String department, String businessCardUrl, String facePhotoUrl, String easemobAccount, String easemobPassword, Boolean completeQuestionnaire, Boolean completeExhibitionRegistration, Boolean requiredSelectExhibition, Boolean requiredSelectSubject, Boolean requiredBindExhibitor, Boolean requiredCompleteUserInfo, Boolean requiredValidateEmail, Boolean requiredSetPassword, Boolean admin, String employeeId, Boolean resigned, String exhibitorId, String exhibitorName, String exhibitionBoothPart, String cardNumber, String visitorId, Boolean isPreRegistration, String auditState, String paymentState, Boolean completePaid, Boolean preRegistrationLater, Boolean faceRecognationCompleteState, Boolean completeVisitor, Boolean completeVisitorRegister, String exhibitionBoothNumber, String languageType, Boolean completeExhibitorRegister, Boolean vip, Boolean vipWhiteList, Boolean certificationVisitor, String exhibitionName, String addressHeadQuater, String brand, String comZipCode, int corporateCountryId, String corporateCountryName, String countryCode, int countryHeadQuaterId, String countryHeadQuater, String emailHeadQuater, String enBrand, String fax, String faxHeadQuater, String idType, String nameHeadQuater, String registration, String socialMedia, String telephoneHeadQuater, String website, String websiteHeadQuater, String workPass, String zipCode, Boolean touristUser, String companyName, String companyEnName) {
        this.projectId = projectId;
        this.exhibitionId = exhibitionId;
        this.subjectType = subjectType;
        this.subjectId = subjectId;
        this.id = id;
        this.userAccountId = userAccountId;
        this.name = name;
        this.headImage = headImage;
        this.mobile = mobile;
        this.email = email;
        this.gender = gender;
        this.countryName = countryName;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.countryId = countryId;
        this.cityId = cityId;
        this.provinceId = provinceId;
        this.address = address;
        this.identificationNumber = identificationNumber;
        this.qq = qq;
        this.wechat = wechat;
        this.telephone = telephone;
        this.post = post;
        this.corporateName = corporateName;
        this.department = department;
        this.businessCardUrl = businessCardUrl;
        this.facePhotoUrl = facePhotoUrl;
        this.easemobAccount = easemobAccount;
        this.easemobPassword = easemobPassword;
        this.completeQuestionnaire = completeQuestionnaire;
        this.completeExhibitionRegistration = completeExhibitionRegistration;
        this.requiredSelectExhibition = requiredSelectExhibition;
        this.requiredSelectSubject = requiredSelectSubject;
        this.requiredBindExhibitor = requiredBindExhibitor;
        this.requiredCompleteUserInfo = requiredCompleteUserInfo;
        this.requiredValidateEmail = requiredValidateEmail;
        this.requiredSetPassword = requiredSetPassword;
        this.admin = admin;
        this.employeeId = employeeId;
        this.resigned = resigned;
        this.exhibitorId = exhibitorId;
        this.exhibitorName = exhibitorName;
        this.exhibitionBoothPart = exhibitionBoothPart;
        this.cardNumber = cardNumber;
        this.visitorId = visitorId;
        this.isPreRegistration = isPreRegistration;
        this.auditState = auditState;
        this.paymentState = paymentState;
        this.completePaid = completePaid;
        this.preRegistrationLater = preRegistrationLater;
        this.faceRecognationCompleteState = faceRecognationCompleteState;
        this.completeVisitor = completeVisitor;
        this.completeVisitorRegister = completeVisitorRegister;
        this.exhibitionBoothNumber = exhibitionBoothNumber;
        this.languageType = languageType;
        this.completeExhibitorRegister = completeExhibitorRegister;
        this.vip = vip;
        this.vipWhiteList = vipWhiteList;
        this.certificationVisitor = certificationVisitor;
        this.exhibitionName = exhibitionName;
        this.addressHeadQuater = addressHeadQuater;
        this.brand = brand;
        this.comZipCode = comZipCode;
        // corporateCountryId arrives as int, so a null Integer passed by the caller fails at
        // unboxing before this body runs, and a literal null does not compile.
        this.corporateCountryId = corporateCountryId;
        this.corporateCountryName = corporateCountryName;
        this.countryCode = countryCode;
        this.countryHeadQuaterId = countryHeadQuaterId;
        this.countryHeadQuater = countryHeadQuater;
        this.emailHeadQuater = emailHeadQuater;
        this.enBrand = enBrand;
        this.fax = fax;
        this.faxHeadQuater = faxHeadQuater;
        this.idType = idType;
        this.nameHeadQuater = nameHeadQuater;
        this.registration = registration;
        this.socialMedia = socialMedia;
        this.telephoneHeadQuater = telephoneHeadQuater;
        this.website = website;
        this.websiteHeadQuater = websiteHeadQuater;
        this.workPass = workPass;
        this.zipCode = zipCode;
        // touristUser is assigned here, near the end, matching its late place in the parameter
        // list; a null argument replaces the false initializer.
        this.touristUser = touristUser;
        this.companyName = companyName;
        this.companyEnName = companyEnName;
    }

    /**
     * Leaves every field at its Java default or initializer: references null, the two int ids 0,
     * and admin and touristUser false. This allows an empty instance to be built and then filled
     * one field at a time through the setters.
     */
    public UserInfoNew() {
    }

    /**
     * The getters and setters below are listed alphabetically, not in field order; each one
     * returns or assigns its field directly, with no computation.
     */
    public String getAddress() {
        return address;
    }

    public String getAddressHeadQuater() {
        return addressHeadQuater;
    }

    /**
     * Can return null despite the false initializer, if the constructor or setAdmin supplied null.
     */
    public Boolean getAdmin() {
        return admin;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getBrand() {
        return brand;
    }

    public String getBusinessCardUrl() {
        return businessCardUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Boolean getCertificationVisitor() {
        return certificationVisitor;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getComZipCode() {
        return comZipCode;
    }

    public String getCompanyEnName() {
        return companyEnName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Boolean getCompleteExhibitionRegistration() {
        return completeExhibitionRegistration;
    }

    public Boolean getCompleteExhibitorRegister() {
        return completeExhibitorRegister;
    }

    public Boolean getCompletePaid() {
        return completePaid;
    }

    public Boolean getCompleteQuestionnaire() {
        return completeQuestionnaire;
    }

    public Boolean getCompleteVisitor() {
        return completeVisitor;
    }

    public Boolean getCompleteVisitorRegister() {
        return completeVisitorRegister;
    }

    /**
     * Returns 0 when never set, so a 0 here does not tell an unset value from a stored one.
     */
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

    /**
     * Returns null when no id has been set, unlike getCorporateCountryId, which returns 0 in that
     * case.
     */
    public Integer getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDepartment() {
        return department;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getEasemobPassword() {
        return easemobPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailHeadQuater() {
        return emailHeadQuater;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEnBrand() {
        return enBrand;
    }

    public String getExhibitionBoothNumber() {
        return exhibitionBoothNumber;
    }

    public String getExhibitionBoothPart() {
        return exhibitionBoothPart;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public String getFacePhotoUrl() {
        return facePhotoUrl;
    }

    public Boolean getFaceRecognationCompleteState() {
        return faceRecognationCompleteState;
    }

    public String getFax() {
        return fax;
    }

    public String getFaxHeadQuater() {
        return faxHeadQuater;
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

    public String getIdType() {
        return idType;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    /**
     * Because the field name already starts with is, JavaBeans introspection maps this getter to a
     * property named isPreRegistration, not preRegistration.
     */
    public Boolean getIsPreRegistration() {
        return isPreRegistration;
    }

    public String getLanguageType() {
        return languageType;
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

    public String getPaymentState() {
        return paymentState;
    }

    public String getPost() {
        return post;
    }

    public Boolean getPreRegistrationLater() {
        return preRegistrationLater;
    }

    public String getProjectId() {
        return projectId;
    }

    public Integer getProvinceId() {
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

    public Boolean getRequiredBindExhibitor() {
        return requiredBindExhibitor;
    }

    public Boolean getRequiredCompleteUserInfo() {
        return requiredCompleteUserInfo;
    }

    public Boolean getRequiredSelectExhibition() {
        return requiredSelectExhibition;
    }

    public Boolean getRequiredSelectSubject() {
        return requiredSelectSubject;
    }

    public Boolean getRequiredSetPassword() {
        return requiredSetPassword;
    }

    public Boolean getRequiredValidateEmail() {
        return requiredValidateEmail;
    }

    public Boolean getResigned() {
        return resigned;
    }

    public String getSocialMedia() {
        return socialMedia;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTelephoneHeadQuater() {
        return telephoneHeadQuater;
    }

    /**
     * Returns false for a no-arg instance until setTouristUser is called; after the all-args
     * constructor it returns exactly the argument passed.
     */
    public Boolean getTouristUser() {
        return touristUser;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public Boolean getVip() {
        return vip;
    }

    public Boolean getVipWhiteList() {
        return vipWhiteList;
    }

    public String getVisitorId() {
        return visitorId;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressHeadQuater(String addressHeadQuater) {
        this.addressHeadQuater = addressHeadQuater;
    }

    /**
     * Accepts null, which turns the default false into an unknown state that callers must handle
     * before unboxing.
     */
    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBusinessCardUrl(String businessCardUrl) {
        this.businessCardUrl = businessCardUrl;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCertificationVisitor(Boolean certificationVisitor) {
        this.certificationVisitor = certificationVisitor;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setComZipCode(String comZipCode) {
        this.comZipCode = comZipCode;
    }

    public void setCompanyEnName(String companyEnName) {
        this.companyEnName = companyEnName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompleteExhibitionRegistration(Boolean completeExhibitionRegistration) {
        this.completeExhibitionRegistration = completeExhibitionRegistration;
    }

    public void setCompleteExhibitorRegister(Boolean completeExhibitorRegister) {
        this.completeExhibitorRegister = completeExhibitorRegister;
    }

    public void setCompletePaid(Boolean completePaid) {
        this.completePaid = completePaid;
    }

    public void setCompleteQuestionnaire(Boolean completeQuestionnaire) {
        this.completeQuestionnaire = completeQuestionnaire;
    }

    public void setCompleteVisitor(Boolean completeVisitor) {
        this.completeVisitor = completeVisitor;
    }

    public void setCompleteVisitorRegister(Boolean completeVisitorRegister) {
        this.completeVisitorRegister = completeVisitorRegister;
    }

    /**
     * Takes an int, so this id cannot be reset to an unset null state; storing 0 is the nearest
     * equivalent.
     */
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

    /**
     * Accepts null to clear the id. countryName is not touched, so clearing one leaves the other
     * as it was.
     */
    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public void setEasemobPassword(String easemobPassword) {
        this.easemobPassword = easemobPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailHeadQuater(String emailHeadQuater) {
        this.emailHeadQuater = emailHeadQuater;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEnBrand(String enBrand) {
        this.enBrand = enBrand;
    }

    public void setExhibitionBoothNumber(String exhibitionBoothNumber) {
        this.exhibitionBoothNumber = exhibitionBoothNumber;
    }

    public void setExhibitionBoothPart(String exhibitionBoothPart) {
        this.exhibitionBoothPart = exhibitionBoothPart;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public void setFacePhotoUrl(String facePhotoUrl) {
        this.facePhotoUrl = facePhotoUrl;
    }

    public void setFaceRecognationCompleteState(Boolean faceRecognationCompleteState) {
        this.faceRecognationCompleteState = faceRecognationCompleteState;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFaxHeadQuater(String faxHeadQuater) {
        this.faxHeadQuater = faxHeadQuater;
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

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    /**
     * Sets only the pre-registration flag; preRegistrationLater is a separate field and stays
     * unchanged.
     */
    public void setIsPreRegistration(Boolean isPreRegistration) {
        this.isPreRegistration = isPreRegistration;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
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

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setPreRegistrationLater(Boolean preRegistrationLater) {
        this.preRegistrationLater = preRegistrationLater;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProvinceId(Integer provinceId) {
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

    /**
     * The required flags have plain setters: setting one to false does not mark any related
     * complete flag true, and the reverse does not happen either.
     */
    public void setRequiredBindExhibitor(Boolean requiredBindExhibitor) {
        this.requiredBindExhibitor = requiredBindExhibitor;
    }

    public void setRequiredCompleteUserInfo(Boolean requiredCompleteUserInfo) {
        this.requiredCompleteUserInfo = requiredCompleteUserInfo;
    }

    public void setRequiredSelectExhibition(Boolean requiredSelectExhibition) {
        this.requiredSelectExhibition = requiredSelectExhibition;
    }

    public void setRequiredSelectSubject(Boolean requiredSelectSubject) {
        this.requiredSelectSubject = requiredSelectSubject;
    }

    public void setRequiredSetPassword(Boolean requiredSetPassword) {
        this.requiredSetPassword = requiredSetPassword;
    }

    public void setRequiredValidateEmail(Boolean requiredValidateEmail) {
        this.requiredValidateEmail = requiredValidateEmail;
    }

    public void setResigned(Boolean resigned) {
        this.resigned = resigned;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTelephoneHeadQuater(String telephoneHeadQuater) {
        this.telephoneHeadQuater = telephoneHeadQuater;
    }

    /**
     * Passing null here removes the false default, and any later unboxing of getTouristUser() then
     * throws NullPointerException.
     */
    public void setTouristUser(Boolean touristUser) {
        this.touristUser = touristUser;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public void setVipWhiteList(Boolean vipWhiteList) {
        this.vipWhiteList = vipWhiteList;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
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
     * Sets the personal zipCode only; comZipCode keeps its own value.
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
