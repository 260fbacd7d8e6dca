/*
 * Describes the current user's membership for display: the exhibitor's name and logo, the
 * membership name and mark image, the package end time, and the FunctionList entries it grants.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 当前用户的功能套餐: the membership held (name, mark, end time in ms as text) and its functions.
 */
public class UserFuntionPackageResponse {

    private String membershipName;
    private String exhibitorName;
    private String logoImage;
    private String membershipMarkImage;
    /**
     * Convert it with Long.parseLong, which throws NumberFormatException on an empty or null
     * value.
     */
    private String packageEndTime;
    private List<FunctionList> functionPackageList;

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

    public List<FunctionList> getFunctionPackageList() {
        return functionPackageList;
    }
}
