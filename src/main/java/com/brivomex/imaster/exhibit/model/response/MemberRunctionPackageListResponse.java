/*
 * Carries one membership level on offer: its name, its numeric level, whether the current user
 * holds it, and the functions it includes.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 会员功能套餐 (one membership level and its functions).
 */
public class MemberRunctionPackageListResponse {

    private String membershipName;
    private int membershiplevel;
    private boolean whetherMember;
    /**
     * Uses the same FunctionList element type as UserFuntionPackageResponse.
     */
    private List<FunctionList> functionList;

    public String getMembershipName() {
        return membershipName;
    }

    public int getMembershiplevel() {
        return membershiplevel;
    }

    public boolean isWhetherMember() {
        return whetherMember;
    }

    public List<FunctionList> getFunctionList() {
        return functionList;
    }
}
