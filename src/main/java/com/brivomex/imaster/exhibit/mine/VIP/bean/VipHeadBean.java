/*
 * Immutable holder for the values the "my VIP" head row shows: two names, two image references and
 * the package end time, all kept exactly as passed, with no parsing or checks.
 */
package com.brivomex.imaster.exhibit.mine.VIP.bean;

/**
 * Head row of the "my VIP" page: the membership held and its end time (ms since epoch, as text).
 */
public class VipHeadBean {

    private String membershipName;
    private String exhibitorName;
    private String logoImage;
    private String membershipMarkImage;
    /**
     * Kept as the server's text with no conversion here, so a null or malformed value passes
     * straight through to whatever reads it.
     */
    private String packageEndTime;

    public VipHeadBean(String membershipName, String exhibitorName, String logoImage,
                       String membershipMarkImage, String packageEndTime) {
        this.membershipName = membershipName;
        this.exhibitorName = exhibitorName;
        this.logoImage = logoImage;
        this.membershipMarkImage = membershipMarkImage;
        this.packageEndTime = packageEndTime;
    }

    public String getMembershipName() {
        return membershipName;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getMembershipMarkImage() {
        return membershipMarkImage;
    }

    public String getPackageEndTime() {
        return packageEndTime;
    }
}
