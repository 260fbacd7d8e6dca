/*
 * List item for an area-code picker built on the pinyin index bar base class. getTarget hands
 * areaName to that base class, and rows flagged isTop skip pinyin conversion and get no suspended
 * section header.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class AreaCodeBean extends BaseIndexPinyinBean {
    private String areaName;
    private boolean isTop;
    private String prefix;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;

    }

    /**
     * Sets areaName and returns this so calls can chain, as setTop does.
     */
    public AreaCodeBean setShowData(String s) {
        this.areaName = s;
        return this;
    }

    @Override
    public String getTarget() {
        return areaName;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    public boolean isTop() {
        return isTop;
    }

    public AreaCodeBean setTop(boolean top) {
        isTop = top;
        return this;
    }
}
