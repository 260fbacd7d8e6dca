package com.brivomex.imaster.exhibit.mine.VIP.bean;

import com.brivomex.imaster.exhibit.model.response.FunctionList;

import java.util.List;

/**
 * Content row of the "my VIP" page: a titled grid of the functions the user's package grants.
 */
public class VipContentBean {

    private String title;
    private String title_tips;
    private List<FunctionList> functionPackageList;

    public VipContentBean(String title, String titleTips, List<FunctionList> functionPackageList) {
        this.title = title;
        this.title_tips = titleTips;
        this.functionPackageList = functionPackageList;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_tips() {
        return title_tips;
    }

    public List<FunctionList> getFunctionPackageList() {
        return functionPackageList;
    }
}
