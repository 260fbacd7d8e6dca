package com.brivomex.imaster.exhibit.module.company.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One phone contact, indexed by the pinyin of its name.
 */
public class ContactItem extends BaseIndexPinyinBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTarget() {
        return name;
    }
}
