/*
 * Holds a visitor's detail summary of identifiers, display and company names, avatar and VIP
 * flags, plus a list of answered questions, each carrying tags. getAllLabels turns the question
 * list stored through setData into display groups, each pairing a question label with its tag
 * names. It picks Chinese or English text from the app's current language. isCertificationVisitor
 * derives a flag from visitorType by the same exact-text rule as VisitorData.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;
import android.util.Pair;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：观众详情
 */
public class VisitorDetailBaseInfo{
    private  String id;
    /**
     * Exposed as getData/setData rather than under its own name; getAllLabels reads it only
     * through getData().
     */
    private List<ExhibitorListLabel> questionList;
    /**
     * 头像
     */
    private String headPortrait;
    private String tagId;
    private String easemobAccount;
    private String exhibitionId;
    /**
     * 用户名
     */
    private String psjName;
    private String projectId;
    /**
     * 公司英文名
     */
    private String psjComEName;
    /**
     * 公司名
     */
    private String psjComName;
    private String userAccountId;
    private String psjRank;
    private String imUserName;

    /**
     * 是否是vip观众
     */
    private boolean vip;
    /**
     * 是否在vip白名单列表
     */
    private boolean vipWhiteList;


    /**
     * No accessor here; only isCertificationVisitor reads it, and a null value gives false.
     */
    private String visitorType;

    public String getId() {
        return id;
    }

    public void setId(String  id) {
        this.id = id;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isVipWhiteList() {
        return vipWhiteList;
    }

    public void setVipWhiteList(boolean vipWhiteList) {
        this.vipWhiteList = vipWhiteList;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }
    /**
     * 按问题分组返回标签名，中英文随当前语言
     *
     * @return 无问题列表时为 null
     */
    public List<Pair<String, List<String>>> getAllLabels() {
        // A null or empty question list gives null, but a list whose questions are all skipped
        // gives an empty list, so callers must handle both.
        if (CollectionUtils.isNullOrEmpty(getData())){
            return null;
        }
        // Checked once per call, so every group and tag in one result uses the same language.
        boolean isChinese2 = LanguageUtils.isChinese(App.getInstance());
        List<Pair<String, List<String>>> infoList = new ArrayList<>();
        for (ExhibitorListLabel questionListBeen : getData()) {
            // Uses the Chinese question name even in English mode, so a question without it is
            // dropped whatever its English name holds.
            if (CollectionUtils.isNullOrEmpty(questionListBeen.getQusActorTagRes()) || TextUtils.isEmpty(questionListBeen.getQusName())) {
                continue;
            }
            List<String> infos = new ArrayList<>();
            for (ActorLabelListBean actorTagListBeen : questionListBeen.getQusActorTagRes()) {
                // Tags are filtered on the Chinese tagName in both modes, and in English mode the
                // alias is then added with no check of its own. Example in English mode: tags
                // (tagName X, alias Electronics) and (empty tagName, alias Other) give
                // [Electronics].
                if (!TextUtils.isEmpty(actorTagListBeen.getTagName())) {
                    if (isChinese2) {
                        infos.add(actorTagListBeen.getTagName());
                    } else {
                        infos.add(actorTagListBeen.getAliasEnName());
                    }
                }

            }
            // A question whose tags were all skipped adds no group. Otherwise the key is the
            // question name plus a colon, e.g. ("Industry:", [Electronics]).
            if (!CollectionUtils.isNullOrEmpty(infos)) {
                if (isChinese2){
                    infoList.add(new Pair<String, List<String>>(questionListBeen.getQusName() + ":", infos));
                }else{
                    infoList.add(new Pair<String, List<String>>(questionListBeen.getQusEnName() + ":", infos));

                }
            }
        }
        return infoList;
    }
    /**
     * Returns the stored list itself, so a caller's changes to it show up in later getAllLabels
     * calls.
     */
    public List<ExhibitorListLabel> getData() {
        return questionList;
    }

    public void setData(List<ExhibitorListLabel> questionList) {
        this.questionList = questionList;
    }


    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }


    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getPsjName() {
        return psjName;
    }

    public void setPsjName(String psjName) {
        this.psjName = psjName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPsjComEName() {
        return psjComEName;
    }

    public void setPsjComEName(String psjComEName) {
        this.psjComEName = psjComEName;
    }

    public String getPsjComName() {
        return psjComName;
    }

    public void setPsjComName(String psjComName) {
        this.psjComName = psjComName;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getPsjRank() {
        return psjRank;
    }

    public void setPsjRank(String psjRank) {
        this.psjRank = psjRank;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public boolean isCertificationVisitor() {
        return TextUtils.equals("AUTHENTICATION", visitorType);
    }
}
