/*
 * Holds an exhibitor's detail page: identity and logo, booth and floor, links, visitor count,
 * collect and pool state, live state, media, detail rows and products. Apart from the collect
 * pair, the values are only read. disableIm and disableCircleGroup are both worked out from
 * currentExhibition, and getAllLables folds questionList into one display string per question.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 展商详情
 */
public class ExhibitorDetailResponse {

    private String id;
    private String name;
    private String enName;
    private String logoImage;
    private String exhibitionBoothNumber;
    private String exhibitionFloor;
    private String emberUrl;
    private String vrUrl;
    private int uniqueVisitor;
    private boolean collected;
    private String collectionId;
    private boolean inPool;
    private boolean invite;
    /**
     * Whether the exhibitor belongs to the exhibition the user is in. Chat and the circle are off
     * for exhibitors of another exhibition; unset counts as the current one.
     */
    private boolean currentExhibition = true;
    private boolean liveState;
    private String liveId;
    private List<ExbitionRecommendQuestionList> questionList;
    private List<ImageOrVideoModel> totalUrl;
    private List<ExhibitorDetailInfo> details;
    private List<HomeRecommendExhibit> products;

    /**
     * 是否禁用IM, false = 可用
     */
    public boolean disableIm() {
        return !currentExhibition;
    }

    /**
     * 是否禁用圈子和群组
     */
    public boolean disableCircleGroup() {
        return !currentExhibition;
    }

    /**
     * One label per question, "alias：answer1/answer2" (as ProductDetailResponse.getAllLables).
     * Null when there are no questions.
     */
    public List<String> getAllLables() {
        // A null or empty questionList gives null, but a list whose items are all skipped gives an
        // empty list, so callers must handle both.
        if (CollectionUtils.isNullOrEmpty(questionList)) return null;
        List<String> lables = new ArrayList<>();
        for (ExbitionRecommendQuestionList item : questionList) {
            // A question with no answers or no alias adds nothing, so the result can be shorter
            // than questionList.
            if (CollectionUtils.isNullOrEmpty(item.getAnswerList()) || TextUtils.isEmpty(item.getAliasName()))
                continue;
            StringBuilder builder = new StringBuilder();
            // The separator is the full-width colon "：", not the ASCII one.
            builder.append(item.getAliasName()).append("：");
            for (ExbitionRecommendQuestionList.AnswerListBean answer : item.getAnswerList()) {
                builder.append(answer.getAliasName()).append("/");
            }
            // Drops the trailing slash. The answer list is non-empty here, so at least one slash
            // was appended; for example, alias Size with answers S and M builds "Size：S/M/" and
            // ends as "Size：S/M".
            builder.setLength(builder.length() - 1);
            lables.add(builder.toString());
        }
        return lables;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getExhibitionBoothNumber() {
        return exhibitionBoothNumber;
    }

    public String getExhibitionFloor() {
        return exhibitionFloor;
    }

    public String getEmberUrl() {
        return emberUrl;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public int getUniqueVisitor() {
        return uniqueVisitor;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * collected and collectionId are the only fields with setters, so a collect or uncollect can
     * update this object in place without fetching the detail again.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public boolean isInPool() {
        return inPool;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean getLiveState() {
        return liveState;
    }

    public String getLiveId() {
        return liveId;
    }

    public List<ImageOrVideoModel> getTotalUrl() {
        return totalUrl;
    }

    public List<ExhibitorDetailInfo> getDetails() {
        return details;
    }

    public List<HomeRecommendExhibit> getProducts() {
        return products;
    }
}
