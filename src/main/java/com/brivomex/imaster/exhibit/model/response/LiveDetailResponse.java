/*
 * Holds the details of one live broadcast as plain fields with getters and setters, so the object
 * can be filled field by field and read back by display code. Most members only store and return a
 * value. The two derived getters, getDayTime and getMonthDay, parse liveStartDate as a decimal
 * long and pass it to DateUtils for formatting. No method checks or changes what it stores, so an
 * int that was never set reads 0 and an object that was never set reads null. toString prints a
 * subset of the fields.
 */
package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

/**
 * 直播详情model
 */
public class LiveDetailResponse {
    /**
     * id : int id
     * activityType : int 活动类型
     * activityId : int 活动id
     * liveParty : int 直播方
     * liveState : int 直播状态
     * sponsorRecommendation : int 是否展商推荐
     * PlayBackState : int 回放状态
     * lianmaiState : int 主播是否连麦
     * onlineState : int 是否开启发言
     * clarity : int 清晰度
     * wantLive : int 是否想听直播
     * exhibitionId : string 展会id
     * liveName : string 直播名字
     * liveDesc : string 直播描述
     * liveImgUrl : string 封面
     * activityTypeName : String 活动中心活动类型名称
     * liveSponsorId : string 直播发起方
     * liveSponsorName : string 直播发起方的名字
     * anchorId : string 主播id
     * anchorName : string 主播名字
     * anchorPost : string 主播职位
     * anchorImgUrl : string 主播头像地址
     * shareImgUrl : string 分享封面
     * theAppName : string app推流域名
     * streamName : string app推流名
     * liveUrl : string 直播地址
     * liveStartDate : string 直播开始时间
     * productList : List<LiveProductListData> 产品数据集合
     * wantSeeList : List<LiveWantSeeListData> 想看的观众数据集合
     */

    private int id;
    /**
     * Like every int field here, activityType has no "unset" marker: a value that was never
     * assigned reads as 0, the same as a real 0.
     */
    private int activityType;
    private int activityId;
    private int liveParty;
    private int liveState;
    private int sponsorRecommendation;
    /**
     * The class has both PlayBackState and playBackState. getPlayBackState, setPlayBackState and
     * toString all use this capitalized field, so code that reads playback state through the
     * accessors sees only this one.
     */
    private int PlayBackState;
    private int playBackState;
    private int lianmaiState;
    private int onlineState;
    private int clarity;
    private int wantLive;
    private String exhibitionId;
    private String liveName;
    private String liveDesc;
    private String liveImgUrl;
    private String activityTypeName;
    private String liveSponsorId;
    private String liveSponsorName;
    private String anchorId;
    private String anchorName;
    private String anchorPost;
    private String anchorImgUrl;
    private String shareImgUrl;
    private String theAppName;
    private String streamName;
    private String liveUrl;
    /**
     * pullUrl, pushUrl and playBackUrl have accessors like the other strings, but toString does
     * not print them.
     */
    private String pullUrl;
    private String pushUrl;
    /**
     * Stored as a String, but it must hold a decimal integer, because getDayTime and getMonthDay
     * run it through Long.valueOf. For example "123" becomes 123L, while null or "12:30" makes
     * those getters throw NumberFormatException.
     */
    private String liveStartDate;
    private String playBackUrl;
    /**
     * Stored as a String, unlike the int state fields; no code here parses or checks it.
     */
    private String playBackType;// 回放视频类型
    /**
     * This is a boxed Boolean, so it stays null when never set. A caller that unboxes
     * getJudgeContact() into a boolean then gets a NullPointerException.
     */
    private Boolean judgeContact;   // 有无互动环节
    /**
     * Both lists are stored by the setter and returned by the getter as the same reference, with
     * no copy. A change made through a getter's result therefore shows up in this object, and
     * either list is null until set.
     */
    private List<LiveProductListData> productList;
    private List<LiveWantSeeListData> wantSeeList;
    /**
     * recommendedSort and the three counters below are ints that default to 0. toString prints
     * none of them, so log output will not show sort order, like, want or watch counts, or scope.
     */
    private int recommendedSort;   //排序
    private int liveLikeCount;   // int 点赞人数
    private int liveWantCount;  //int 想看人数
    private int liveWatchCount;  //int 观看人数
    private int scope;  //观看范围

    public int getRecommendedSort() {
        return recommendedSort;
    }

    public void setRecommendedSort(int recommendedSort) {
        this.recommendedSort = recommendedSort;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorPost() {
        return anchorPost;
    }

    public int getClarity() {
        return clarity;
    }

    /**
     * Parses liveStartDate with Long.valueOf and unwraps it with longValue() before calling
     * DateUtils.formatDayTime. For example "123" gives 123L to the formatter. A null or
     * non-numeric start date throws NumberFormatException here, so callers need a numeric
     * liveStartDate first.
     */
    public String getDayTime(){
        return DateUtils.formatDayTime(Long.valueOf(liveStartDate).longValue());
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public int getId() {
        return id;
    }

    public Boolean getJudgeContact() {
        return judgeContact;
    }

    public int getLianmaiState() {
        return lianmaiState;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public int getLiveLikeCount() {
        return liveLikeCount;
    }

    public String getLiveName() {
        return liveName;
    }

    public int getLiveParty() {
        return liveParty;
    }

    public String getLiveSponsorId() {
        return liveSponsorId;
    }

    public String getLiveSponsorName() {
        return liveSponsorName;
    }

    public String getLiveStartDate() {
        return liveStartDate;
    }

    public int getLiveState() {
        return liveState;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public int getLiveWantCount() {
        return liveWantCount;
    }

    public int getLiveWatchCount() {
        return liveWatchCount;
    }

    /**
     * This uses the same parse as getDayTime but passes the Long from Long.valueOf straight to
     * DateUtils.formatMonthDay. The same NumberFormatException applies when liveStartDate is null
     * or not a decimal integer.
     */
    public String getMonthDay(){
        return DateUtils.formatMonthDay(Long.valueOf(liveStartDate));
    }

    public int getOnlineState() {
        return onlineState;
    }

    /**
     * Returns the capitalized PlayBackState field, which is the one setPlayBackState writes.
     */
    public int getPlayBackState() {
        return PlayBackState;
    }

    public String getPlayBackType() {
        return playBackType;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public List<LiveProductListData> getProductList() {
        return productList;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public int getScope() {
        return scope;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public int getSponsorRecommendation() {
        return sponsorRecommendation;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getTheAppName() {
        return theAppName;
    }

    public int getWantLive() {
        return wantLive;
    }

    public List<LiveWantSeeListData> getWantSeeList() {
        return wantSeeList;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorImgUrl(String anchorImgUrl) {
        this.anchorImgUrl = anchorImgUrl;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorPost(String anchorPost) {
        this.anchorPost = anchorPost;
    }

    public void setClarity(int clarity) {
        this.clarity = clarity;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJudgeContact(Boolean judgeContact) {
        this.judgeContact = judgeContact;
    }

    public void setLianmaiState(int lianmaiState) {
        this.lianmaiState = lianmaiState;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    public void setLiveLikeCount(int liveLikeCount) {
        this.liveLikeCount = liveLikeCount;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLiveParty(int liveParty) {
        this.liveParty = liveParty;
    }

    public void setLiveSponsorId(String liveSponsorId) {
        this.liveSponsorId = liveSponsorId;
    }

    public void setLiveSponsorName(String liveSponsorName) {
        this.liveSponsorName = liveSponsorName;
    }

    public void setLiveStartDate(String liveStartDate) {
        this.liveStartDate = liveStartDate;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setLiveWantCount(int liveWantCount) {
        this.liveWantCount = liveWantCount;
    }

    public void setLiveWatchCount(int liveWatchCount) {
        this.liveWatchCount = liveWatchCount;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    /**
     * The left-hand name is the field PlayBackState and the right-hand name is the lower-case
     * parameter. Because they differ in case, no "this." is needed, and the lower-case field
     * playBackState is left unchanged.
     */
    public void setPlayBackState(int playBackState) {
        PlayBackState = playBackState;
    }

    public void setPlayBackType(String playBackType) {
        this.playBackType = playBackType;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }

    public void setProductList(List<LiveProductListData> productList) {
        this.productList = productList;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setSponsorRecommendation(int sponsorRecommendation) {
        this.sponsorRecommendation = sponsorRecommendation;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setTheAppName(String theAppName) {
        this.theAppName = theAppName;
    }

    public void setWantLive(int wantLive) {
        this.wantLive = wantLive;
    }

    public void setWantSeeList(List<LiveWantSeeListData> wantSeeList) {
        this.wantSeeList = wantSeeList;
    }
    @Override
    public String toString() {
        // Builds the text in field order for the fields it includes. String fields are wrapped in
        // single quotes, except liveStartDate, which is printed bare. The lists are printed with
        // List.toString, so each element's own toString decides how it looks. Null strings and
        // lists print as "null".
        return "LiveDetailResponse{" +
                "id=" + id +
                ", activityType=" + activityType +
                ", activityId=" + activityId +
                ", liveParty=" + liveParty +
                ", liveState=" + liveState +
                ", sponsorRecommendation=" + sponsorRecommendation +
                ", PlayBackState=" + PlayBackState +
                ", lianmaiState=" + lianmaiState +
                ", onlineState=" + onlineState +
                ", clarity=" + clarity +
                ", wantLive=" + wantLive +
                ", exhibitionId='" + exhibitionId + '\'' +
                ", liveName='" + liveName + '\'' +
                ", liveDesc='" + liveDesc + '\'' +
                ", liveImgUrl='" + liveImgUrl + '\'' +
                ", activityTypeName='" + activityTypeName + '\'' +
                ", liveSponsorId='" + liveSponsorId + '\'' +
                ", liveSponsorName='" + liveSponsorName + '\'' +
                ", anchorId='" + anchorId + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", anchorPost='" + anchorPost + '\'' +
                ", anchorImgUrl='" + anchorImgUrl + '\'' +
                ", shareImgUrl='" + shareImgUrl + '\'' +
                ", theAppName='" + theAppName + '\'' +
                ", streamName='" + streamName + '\'' +
                ", liveUrl='" + liveUrl + '\'' +
                ", liveStartDate=" + liveStartDate +
                ", productList=" + productList +
                ", wantSeeList=" + wantSeeList +
                '}';
    }
}
