/*
 * Models one audience entry: a set of profile strings plus data, a list of question groups, each
 * with a name and a list of tag beans. The label helpers read data and turn each group into a Pair
 * of the group name and its tag names for display, either for a fixed position (0, 1, 2) or for
 * every usable group at once. isCurrentSession reads the exhibition id held by the UserHelper
 * singleton at call time, so its answer can change while this object stays the same. Nothing is
 * cached, and each helper call rebuilds its lists from data.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;
import android.util.Pair;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AudienceListData {

    private String id;
    private String languageType;
    private String psjComEName;
    private String psjComName;
    private String psjName;
    private String psjRank;
    private String headPortrait;
    private String showType;
    private String subjectType;
    private String projectId;
    private String imUserName;
    private String exhibitionId;
    /**
     * This tagId belongs to the entry itself and is separate from the tagId of each nested
     * LabelListResultBean. It is read only through its own accessor.
     */
    private String tagId;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * 是否是本届博览会
     * */
    private boolean currentExhibition;

    /**
     * Returns the stored flag as it was set. Unlike isCurrentSession, it does not consult
     * UserHelper, so the two can disagree.
     */
    public boolean isCurrentExhibition() {
        return currentExhibition;
    }

    public void setCurrentExhibition(boolean currentExhibition) {
        this.currentExhibition = currentExhibition;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    /**
     * Computed on each call by comparing the exhibition id held by UserHelper with this entry's
     * exhibitionId. TextUtils.equals treats two nulls as equal, so an entry with no exhibitionId
     * counts as current when no id is held globally either.
     */
    public boolean isCurrentSession() {
        return TextUtils.equals(UserHelper.getInstance().getExhibitionId(), exhibitionId);
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    /**
     * Question groups read by every label helper below. A null list and an empty list both mean no
     * labels.
     */
    private List<AudienceListLabel> data;

    /**
     * One question group: qusName becomes the first element of each label Pair, and the tag names
     * under it become the second.
     */
    public static class AudienceListLabel{

        private String qusId;
        private String qusName;
        private List<LabelListResultBean> qusActorTagRes;

        public String getQusId() {
            return qusId;
        }

        public void setQusId(String qusId) {
            this.qusId = qusId;
        }

        public String getQusName() {
            return qusName;
        }

        public void setQusName(String qusName) {
            this.qusName = qusName;
        }

        public List<LabelListResultBean> getQusActorTagRes() {
            return qusActorTagRes;
        }

        public void setQusActorTagRes(List<LabelListResultBean> qusActorTagRes) {
            this.qusActorTagRes = qusActorTagRes;
        }

        public static class LabelListResultBean {

            private String tagId;
            private String tagName;
            private boolean leaf;

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public boolean isLeaf() {
                return leaf;
            }

            public void setLeaf(boolean leaf) {
                this.leaf = leaf;
            }

            public String getParentTagId() {
                return parentTagId;
            }

            public void setParentTagId(String parentTagId) {
                this.parentTagId = parentTagId;
            }

            private String parentTagId;
        }
    }


    /**
     * Returns an empty string when data is null or empty or has no element at index. A present
     * group with a null qusName still yields null. For example, with two groups, index 2 gives "".
     */
    private String getLabelName(int index){
        if(CollectionUtils.isNullOrEmpty(data) || data.size()<= index){
            return "";
        }
        return data.get(index).getQusName();
    }

    /**
     * Builds (qusName, tag names in list order) for the group at index. It returns null rather
     * than an empty pair when the group is missing or has no tags, so callers must null-check. The
     * name gets no trailing colon and an empty name is not filtered out, unlike getAllLabels.
     */
    private Pair<String, List<String>> getLabels(int index){
        if(CollectionUtils.isNullOrEmpty(data) || data.size()<= index){
            return null;
        }
        AudienceListLabel mockAudienceListLabel = data.get(index);
        if(CollectionUtils.isNullOrEmpty(mockAudienceListLabel.getQusActorTagRes())){
            return null;
        }
        List<String> result = new ArrayList<>();
        for(AudienceListLabel.LabelListResultBean labelListResultBean : mockAudienceListLabel.getQusActorTagRes()){
            result.add(labelListResultBean.getTagName());
        }
        return new Pair<>(mockAudienceListLabel.getQusName(), result);
    }


    /**
     * Returns null when data is null or empty, but an empty list when groups exist and none
     * qualify. A group is kept only if it has tags and a non-empty qusName, and ":" is appended to
     * its name. For example, groups ("Industry", [A, B]) and ("", [C]) give the single pair
     * ("Industry:", [A, B]).
     */
    public List<Pair<String, List<String>>> getAllLabels(){
        if(CollectionUtils.isNullOrEmpty(data)){
            return null;
        }

        List<Pair<String, List<String>>> result = new ArrayList<>();
        for(AudienceListLabel mockAudienceListLabel : data){

            if(!CollectionUtils.isNullOrEmpty(mockAudienceListLabel.getQusActorTagRes())
                && !TextUtils.isEmpty(mockAudienceListLabel.getQusName())){
                List<String> subResult = new ArrayList<>();
                for(AudienceListLabel.LabelListResultBean labelListResultBean : mockAudienceListLabel.getQusActorTagRes()){
                    subResult.add(labelListResultBean.getTagName());
                }
                result.add(new Pair<>(mockAudienceListLabel.getQusName() + ":", subResult));
            }

        }
        return result;
    }
    /**
     * The numbered accessors fix positions 0, 1 and 2 of data. Groups past the third are reachable
     * only through getAllLabels or getData.
     */
    public String getLabelName1(){
        return getLabelName(0);
    }

    public Pair<String, List<String>> getFirstLabels(){
        return getLabels(0);
    }



    public String getLabelName2(){
        return getLabelName(1);
    }

    public Pair<String, List<String>> getSecondLabels(){
        return getLabels(1);
    }


    public String getLabelName3(){
        return getLabelName(2);
    }

    public Pair<String, List<String>> getThirdLabels(){
        return getLabels(2);
    }


    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }


    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getPsjComName() {
        return psjComName;
    }

    public void setPsjComName(String psjComName) {
        this.psjComName = psjComName;
    }

    public String getPsjComEName() {
        return psjComEName;
    }

    public void setPsjComEName(String psjComEName) {
        this.psjComEName = psjComEName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getPsjName() {
        return psjName;
    }

    public void setPsjName(String psjName) {
        this.psjName = psjName;
    }

    public String getPsjRank() {
        return psjRank;
    }

    public void setPsjRank(String psjRank) {
        this.psjRank = psjRank;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    /**
     * Returns the field's own list, so changes made through it show up in every label helper.
     */
    public List<AudienceListLabel> getData() {
        return data;
    }

    public void setData(List<AudienceListLabel> data) {
        this.data = data;
    }
}
