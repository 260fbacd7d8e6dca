/*
 * Holds the app configuration reply: one ConfigData, one SwitchData, and four lists of
 * VisitorInfoListData form fields for registration step one, step two, product and company. The
 * class has only getters, so it is filled by deserialisation and read by callers afterwards.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * App configuration: registration form fields (steps one and two, product, company), config and switches.
 */
public class AppConfigResponse {

    private ConfigData config;
    private SwitchData configSwitch;
    /**
     * Nothing here initialises these lists. Each one is null, not empty, when the reply leaves it
     * out, so callers must check before iterating.
     */
    private List<VisitorInfoListData> formFieldList;
    private List<VisitorInfoListData> formFieldStepTwoList;
    private List<VisitorInfoListData> formFieldProductList;
    private List<VisitorInfoListData> formFieldCompanyList;

    public ConfigData getConfig() {
        return config;
    }

    public SwitchData getConfigSwitch() {
        return configSwitch;
    }

    public List<VisitorInfoListData> getFormFieldList() {
        return formFieldList;
    }

    public List<VisitorInfoListData> getFormFieldStepTwoList() {
        return formFieldStepTwoList;
    }

    public List<VisitorInfoListData> getFormFieldProductList() {
        return formFieldProductList;
    }

    public List<VisitorInfoListData> getFormFieldCompanyList() {
        return formFieldCompanyList;
    }
}
