package com.brivomex.imaster.exhibit.filter.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * One filter question and its answers. The answers arrive as qusActorTagRes or answerList, the
 * display name as qusName or aliasName; each getter falls back to the other name.
 */
public class LabelBean {

    private String qusId;
    private String qusName;
    private String aliasName;
    private List<LabelListResultBean> qusActorTagRes;
    private List<LabelListResultBean> answerList;

    public String getQusId() {
        return qusId;
    }

    public String getQusName() {
        return TextUtils.isEmpty(qusName) ? aliasName : qusName;
    }

    public String getAliasName() {
        return TextUtils.isEmpty(aliasName) ? qusName : aliasName;
    }

    public List<LabelListResultBean> getQusActorTagRes() {
        return qusActorTagRes != null ? qusActorTagRes : answerList;
    }

    public List<LabelListResultBean> getAnswerList() {
        return answerList != null ? answerList : qusActorTagRes;
    }

    @Override
    public String toString() {
        return "LabelBean{qusId='" + qusId + "', qusName='" + getQusName() + "'}";
    }
}
