/*
 * Carries a set of independent on/off flags, one boolean field per switch, each with an is-getter
 * and a setter. Nothing here links one flag to another or checks combinations, so callers read
 * each flag on its own. A flag that is never set stays false, the Java default for boolean fields,
 * so an absent switch reads the same as a switch turned off.
 */
package com.brivomex.imaster.exhibit.model.response;

public class SwitchData {
    /**
     * The setters are listed in alphabetical order rather than field order. Adding a flag needs
     * the field plus its own getter and setter.
     */
    private boolean inviteSms;
    private boolean inviteEntranceSms;
    private boolean commercialDistrictMatchSms;
    private boolean limitCountryByLanguage;
    private boolean judgeLanguageByCountry;
    private boolean replenishIdCard;
    private boolean certification;
    private boolean ticket;
    private boolean face;
    /**
     * The accessors for this field are isjPushAudit and setjPushAudit, keeping the lowercase j.
     * JavaBeans introspection derives the property name jPushAudit from them, which matches the
     * field. Renaming them to isJPushAudit and setJPushAudit would yield the property JPushAudit
     * instead, because a name that starts with two capitals is left as it is.
     */
    private boolean jPushAudit;
    private boolean businessCard;
    private boolean visitorDelay;
    private boolean commercialDistrictAudit;
    private boolean inviteAudit;
    private boolean visitorAudit;
    private boolean visitorSecondRegister;
    private boolean productAudit;

    public boolean isInviteSms() {
        return inviteSms;
    }

    public boolean isInviteEntranceSms() {
        return inviteEntranceSms;
    }

    public boolean isCommercialDistrictMatchSms() {
        return commercialDistrictMatchSms;
    }

    public boolean isLimitCountryByLanguage() {
        return limitCountryByLanguage;
    }

    public boolean isJudgeLanguageByCountry() {
        return judgeLanguageByCountry;
    }

    public boolean isReplenishIdCard() {
        return replenishIdCard;
    }

    public boolean isCertification() {
        return certification;
    }

    public boolean isTicket() {
        return ticket;
    }

    public boolean isFace() {
        return face;
    }

    public boolean isjPushAudit() {
        return jPushAudit;
    }

    public boolean isBusinessCard() {
        return businessCard;
    }

    public boolean isVisitorDelay() {
        return visitorDelay;
    }

    public boolean isCommercialDistrictAudit() {
        return commercialDistrictAudit;
    }

    public boolean isInviteAudit() {
        return inviteAudit;
    }

    public boolean isVisitorAudit() {
        return visitorAudit;
    }

    public boolean isVisitorSecondRegister() {
        return visitorSecondRegister;
    }

    public boolean isProductAudit() {
        return productAudit;
    }

    public void setBusinessCard(boolean businessCard) {
        this.businessCard = businessCard;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    public void setCommercialDistrictAudit(boolean commercialDistrictAudit) {
        this.commercialDistrictAudit = commercialDistrictAudit;
    }

    public void setCommercialDistrictMatchSms(boolean commercialDistrictMatchSms) {
        this.commercialDistrictMatchSms = commercialDistrictMatchSms;
    }

    public void setFace(boolean face) {
        this.face = face;
    }

    public void setInviteAudit(boolean inviteAudit) {
        this.inviteAudit = inviteAudit;
    }

    public void setInviteEntranceSms(boolean inviteEntranceSms) {
        this.inviteEntranceSms = inviteEntranceSms;
    }

    public void setInviteSms(boolean inviteSms) {
        this.inviteSms = inviteSms;
    }

    public void setJudgeLanguageByCountry(boolean judgeLanguageByCountry) {
        this.judgeLanguageByCountry = judgeLanguageByCountry;
    }

    public void setLimitCountryByLanguage(boolean limitCountryByLanguage) {
        this.limitCountryByLanguage = limitCountryByLanguage;
    }

    public void setProductAudit(boolean productAudit) {
        this.productAudit = productAudit;
    }

    public void setReplenishIdCard(boolean replenishIdCard) {
        this.replenishIdCard = replenishIdCard;
    }

    public void setTicket(boolean ticket) {
        this.ticket = ticket;
    }

    public void setVisitorAudit(boolean visitorAudit) {
        this.visitorAudit = visitorAudit;
    }

    public void setVisitorDelay(boolean visitorDelay) {
        this.visitorDelay = visitorDelay;
    }

    public void setVisitorSecondRegister(boolean visitorSecondRegister) {
        this.visitorSecondRegister = visitorSecondRegister;
    }

    /**
     * Sorts last among the setters because a lowercase j follows every uppercase letter in
     * character order.
     */
    public void setjPushAudit(boolean jPushAudit) {
        this.jPushAudit = jPushAudit;
    }
}
