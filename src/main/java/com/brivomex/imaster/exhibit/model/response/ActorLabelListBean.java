package com.brivomex.imaster.exhibit.model.response;

/**
 * One tag of a visitor question: Chinese name and English alias.
 */
public class ActorLabelListBean {

    private String tagName;
    private String aliasEnName;

    public String getTagName() {
        return tagName;
    }

    public String getAliasEnName() {
        return aliasEnName;
    }
}
