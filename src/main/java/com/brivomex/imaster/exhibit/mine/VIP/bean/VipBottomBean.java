package com.brivomex.imaster.exhibit.mine.VIP.bean;

import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse;

import java.util.List;

/**
 * Bottom row of the "my VIP" page: one tab per membership level with its functions. A null list
 * shows the row's empty state.
 */
public class VipBottomBean {

    private List<MemberRunctionPackageListResponse> vipBootemInfo;

    public VipBottomBean(List<MemberRunctionPackageListResponse> vipBootemInfo) {
        this.vipBootemInfo = vipBootemInfo;
    }

    public List<MemberRunctionPackageListResponse> getVipBootemInfo() {
        return vipBootemInfo;
    }
}
