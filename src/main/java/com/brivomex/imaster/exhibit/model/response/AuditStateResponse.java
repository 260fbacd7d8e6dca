/*
 * Plain holder for one audit-state record. Each field has a getter and a setter that store and
 * return the value unchanged, with no validation, no derived values and no state shared between
 * fields. Fields can be set one at a time, in any order.
 */
package com.brivomex.imaster.exhibit.model.response;

public class AuditStateResponse {

    /**
     * The status fields are kept as raw strings, and this class neither parses them nor checks
     * them against any fixed set of values.
     */
    private String acceptedStatus;
    private String auditStatus;
    /**
     * Typed as Object, so the getter returns whatever was stored, and callers must check its
     * runtime type before treating it as a time. The same holds for updateTime.
     */
    private Object createTime;
    private String createUser;
    /**
     * The primitive boolean and int fields default to false and 0 when never set, so an unset
     * value cannot be told apart from a real false or zero. The String and Object fields default
     * to null instead.
     */
    private boolean deleted;
    private boolean enabled;
    private String exhibitionId;
    private boolean host;
    /**
     * id and meetingId are ints, while exhibitionId, projectId and the user id fields are strings,
     * so comparing across them needs an explicit conversion.
     */
    private int id;
    private boolean limitStatus;
    private int meetingId;
    private String meetingStage;
    private String personExhibitionUserId;
    private String personSubjectType;
    private String projectId;
    private boolean realJoin;
    /**
     * realLength is stored exactly as given; no unit or range is enforced here.
     */
    private int realLength;
    private String shareExhibitionUserId;
    private String shareType;
    private String subjectType;
    private String txNumber;
    private Object updateTime;
    private String updateUser;
    /**
     * The user fields hold one user's location, company, contact and profile details as separate
     * strings. Nothing here joins them or checks formats such as email or mobile.
     */
    private String userCity;
    private String userCorporateEnName;
    private String userCorporateName;
    private String userCountry;
    private String userEmail;
    private String userEnName;
    private String userHeadImage;
    private String userMobile;
    private String userName;
    private String userProvince;

    /**
     * The accessors below pass values straight through, and a setter called twice keeps only the
     * last value.
     */
    public String getAcceptedStatus() {
        return acceptedStatus;
    }

    public void setAcceptedStatus(String acceptedStatus) {
        this.acceptedStatus = acceptedStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * The returned object is the stored reference itself, not a converted time value.
     */
    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isLimitStatus() {
        return limitStatus;
    }

    public void setLimitStatus(boolean limitStatus) {
        this.limitStatus = limitStatus;
    }

    public int getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetingStage() {
        return meetingStage;
    }

    public void setMeetingStage(String meetingStage) {
        this.meetingStage = meetingStage;
    }

    public String getPersonExhibitionUserId() {
        return personExhibitionUserId;
    }

    public void setPersonExhibitionUserId(String personExhibitionUserId) {
        this.personExhibitionUserId = personExhibitionUserId;
    }

    public String getPersonSubjectType() {
        return personSubjectType;
    }

    public void setPersonSubjectType(String personSubjectType) {
        this.personSubjectType = personSubjectType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public boolean isRealJoin() {
        return realJoin;
    }

    public void setRealJoin(boolean realJoin) {
        this.realJoin = realJoin;
    }

    public int getRealLength() {
        return realLength;
    }

    public void setRealLength(int realLength) {
        this.realLength = realLength;
    }

    public String getShareExhibitionUserId() {
        return shareExhibitionUserId;
    }

    public void setShareExhibitionUserId(String shareExhibitionUserId) {
        this.shareExhibitionUserId = shareExhibitionUserId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getTxNumber() {
        return txNumber;
    }

    public void setTxNumber(String txNumber) {
        this.txNumber = txNumber;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserCorporateEnName() {
        return userCorporateEnName;
    }

    public void setUserCorporateEnName(String userCorporateEnName) {
        this.userCorporateEnName = userCorporateEnName;
    }

    public String getUserCorporateName() {
        return userCorporateName;
    }

    public void setUserCorporateName(String userCorporateName) {
        this.userCorporateName = userCorporateName;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserEnName() {
        return userEnName;
    }

    public void setUserEnName(String userEnName) {
        this.userEnName = userEnName;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Like every other String field here, userProvince reads null if it was never set.
     */
    public String getUserProvince() {
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }
}
