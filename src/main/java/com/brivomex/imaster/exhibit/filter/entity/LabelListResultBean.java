package com.brivomex.imaster.exhibit.filter.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One answer (tag) of a filter question, with its sub answers. The label endpoints name the sub
 * list childTagItem or subAnswerList, and the display name tagName or aliasName; each getter falls
 * back to the other name.
 */
public class LabelListResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tagId;
    private String tagName;
    private String aliasName;
    private String productNum;
    private List<LabelListResultBean> childTagItem;
    private List<LabelListResultBean> subAnswerList;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return TextUtils.isEmpty(tagName) ? aliasName : tagName;
    }

    public String getAliasName() {
        return TextUtils.isEmpty(aliasName) ? tagName : aliasName;
    }

    /**
     * Number of exhibits carrying this tag, as a string ("0" when none).
     */
    public String getProductNum() {
        return productNum;
    }

    public List<LabelListResultBean> getChildTagItem() {
        return childTagItem != null ? childTagItem : subAnswerList;
    }

    public List<LabelListResultBean> getSubAnswerList() {
        return subAnswerList != null ? subAnswerList : childTagItem;
    }

    @Override
    public String toString() {
        return "LabelListResultBean{tagId='" + tagId + "', tagName='" + getTagName() + "'}";
    }
}
