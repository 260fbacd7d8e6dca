/*
 * Holds app version and download settings for Android and iOS. It also holds switches that can
 * block visitor or exhibitor login, each with its own message text. It is a plain bean in which
 * every field has a getter and a setter that store and return the value unchanged. Nothing here
 * compares versions, decides on an upgrade or applies a login block.
 */
package com.brivomex.imaster.exhibit.model.response;

public class AppVersionData {
    private String id;
    private String code;
    private String name;
    /**
     * Versions are stored as strings, and nothing in this class parses or compares them.
     */
    private String androidVersion;
    private String androidUrl;
    private String iosVersion;
    private String iosUrl;
    private String serviceMobile;
    /**
     * upgrade is a string while promptUpgrade is a boolean. The class keeps both and links neither
     * to the other.
     */
    private String upgrade;
    /**
     * enabled and deleted are primitive booleans, so they read as false when never set.
     */
    private boolean enabled;
    /**
     * Plain long timestamps that read 0 when unset. No unit is fixed in this class.
     */
    private long createTime;
    private long updateTime;
    private String createUser;
    private String updateUser;
    private boolean deleted;
    private String barCodeUrl;
    private boolean promptUpgrade;
    //禁止观众登录时的提示内容
    private String forbidVisitorLogonTemplate;
    //是否禁止观众登录
    private boolean forbidVisitorLogon ;
    //禁止展商登录时的提示内容
    private String forbidExhibitorLogonTemplate;
    //是否禁止展商登录
    private boolean forbidExhibitorLogon;
    //展商端下载地址
    private String androidUrlExhibitor;

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }
    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }
    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }
    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }
    public String getIosUrl() {
        return iosUrl;
    }

    public void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }
    public String getServiceMobile() {
        return serviceMobile;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }
    public String getUpgrade() {
        return upgrade;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public long getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
    public String getCreateUser() {
        return createUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
    public String getUpdateUser() {
        return updateUser;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    public boolean isDeleted() {
        return deleted;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    /**
     * Reads false when unset, like every boolean field in this class.
     */
    public boolean isPromptUpgrade() {
        return promptUpgrade;
    }

    public void setPromptUpgrade(boolean promptUpgrade) {
        this.promptUpgrade = promptUpgrade;
    }

    /**
     * Returns the template text whatever forbidVisitorLogon holds, so pairing the text with the
     * flag is left to the caller.
     */
    public String getForbidVisitorLogonTemplate() {
        return forbidVisitorLogonTemplate;
    }

    public void setForbidVisitorLogonTemplate(String forbidVisitorLogonTemplate) {
        this.forbidVisitorLogonTemplate = forbidVisitorLogonTemplate;
    }

    public boolean isForbidVisitorLogon() {
        return forbidVisitorLogon;
    }

    public void setForbidVisitorLogon(boolean forbidVisitorLogon) {
        this.forbidVisitorLogon = forbidVisitorLogon;
    }

    public String getForbidExhibitorLogonTemplate() {
        return forbidExhibitorLogonTemplate;
    }

    public void setForbidExhibitorLogonTemplate(String forbidExhibitorLogonTemplate) {
        this.forbidExhibitorLogonTemplate = forbidExhibitorLogonTemplate;
    }

    /**
     * Follows the same pattern as the visitor switch: the flag and its template are independent
     * fields.
     */
    public boolean isForbidExhibitorLogon() {
        return forbidExhibitorLogon;
    }

    public void setForbidExhibitorLogon(boolean forbidExhibitorLogon) {
        this.forbidExhibitorLogon = forbidExhibitorLogon;
    }

    /**
     * Kept apart from androidUrl. It returns null when no exhibitor download address was set.
     */
    public String getAndroidUrlExhibitor() {
        return androidUrlExhibitor;
    }

    public void setAndroidUrlExhibitor(String androidUrlExhibitor) {
        this.androidUrlExhibitor = androidUrlExhibitor;
    }
}
