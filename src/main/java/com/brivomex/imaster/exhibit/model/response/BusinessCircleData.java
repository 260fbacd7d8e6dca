package com.brivomex.imaster.exhibit.model.response;

/**
 * 我的商圈 list item; verifyContent is the reason of a rejection.
 */
public class BusinessCircleData {

    private String commercialDistrictId;
    private String verifyContent;

    public String getCommercialDistrictId() {
        return commercialDistrictId;
    }

    public String getVerifyContent() {
        return verifyContent;
    }
}
