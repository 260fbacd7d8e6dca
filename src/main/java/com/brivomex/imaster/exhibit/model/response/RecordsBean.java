/*
 * Holds one entry of a live-broadcast list as plain fields, each with a getter and a setter, plus
 * three getters that compute a display value instead of returning a field. getDayTime and
 * getMonthDay both parse liveStartDate as a decimal long and pass it to DateUtils, so that field
 * must hold numeric text before either is called. getProductVisibility combines liveParty and
 * productList into an Android View visibility constant. Setters do not depend on one another and
 * may run in any order; the computed getters read whatever the fields hold at the moment of the
 * call.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.view.View;

import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

/**
 * 直播列表数据
 */
public class RecordsBean {

    /**
     * Unset int fields stay 0 and unset String and List fields stay null. The numeric state and
     * count fields are stored and returned unchanged, with no range checks.
     */
    private int activityId;
    private int activityType;
    private String activityTypeName;
    private String anchorId;
    private String anchorImgUrl;
    private String anchorName;
    private String anchorPost;
    private int clarity;
    private String exhibitionId;
    private int id;
    private int lianmaiState;
    private String liveDesc;
    /**
     * Kept as text like liveStartDate, but no method here parses it.
     */
    private String liveEndDate;
    private String liveImgUrl;
    /**
     * liveLikeCount, liveWantCount and liveWatchCount are ints, so a count above 2147483647 cannot
     * be held.
     */
    private int liveLikeCount;
    private String liveName;
    /**
     * Read by getProductVisibility, where 2 is the only value that can make the product area
     * visible.
     */
    private int liveParty;
    private String liveSponsorId;
    private String liveSponsorName;
    /**
     * Kept as text, yet getDayTime and getMonthDay read it with Long.valueOf, which accepts only
     * an optional sign and decimal digits. Null, blank or non-numeric text makes both throw
     * NumberFormatException.
     */
    private String liveStartDate;
    private int liveState;
    private String liveUrl;
    private int liveWantCount;
    private int liveWatchCount;
    private int onlineState;
    private int playBackState;
    private String playBackType;
    private String playBackUrl;
    private int productVisibility;
    private String pullUrl;
    private String pushUrl;
    private int recommendedSort;
    private int scope;
    private String shareImgUrl;
    private int sponsorRecommendation;
    private String streamName;
    private String theAppName;
    private int wantLive;
    /**
     * May be null or empty; getProductVisibility treats both cases alike and returns View.GONE for
     * either.
     */
    private List<productBean> productList;
    private List<String> wantSeeList;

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
     * 直播开始时间的时刻描述
     */
    public String getDayTime() {
        // Parses liveStartDate on every call instead of caching it, so a later setLiveStartDate
        // shows up at once. For example, the text "123" becomes 123L before
        // DateUtils.formatDayTime formats it.
        return DateUtils.formatDayTime(Long.valueOf(liveStartDate));
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public int getId() {
        return id;
    }

    public int getLianmaiState() {
        return lianmaiState;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public String getLiveEndDate() {
        return liveEndDate;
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
     * 直播开始时间的日期描述
     */
    public String getMonthDay() {
        // Parses liveStartDate the same way as getDayTime, so the two describe the same instant as
        // long as the field is unchanged between the calls; only the DateUtils formatter differs.
        return DateUtils.formatMonthDay(Long.valueOf(liveStartDate));
    }

    public int getOnlineState() {
        return onlineState;
    }

    public int getPlayBackState() {
        return playBackState;
    }

    public String getPlayBackType() {
        return playBackType;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public List<productBean> getProductList() {
        return productList;
    }

    public int getProductVisibility() {
        // Computed on each call from liveParty and productList, not read from a field. liveParty 2
        // with one or more products gives View.VISIBLE. liveParty 2 with a null or empty list
        // gives View.GONE, and so does any other liveParty, such as 1. The result is always one of
        // these two View constants.
        return (2 == getLiveParty() && !CollectionUtils.isNullOrEmpty(getProductList())) ? View.VISIBLE : View.GONE;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public int getRecommendedSort() {
        return recommendedSort;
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

    public List<String> getWantSeeList() {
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

    public void setLianmaiState(int lianmaiState) {
        this.lianmaiState = lianmaiState;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public void setLiveEndDate(String liveEndDate) {
        this.liveEndDate = liveEndDate;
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

    /**
     * This value also decides the result of getProductVisibility.
     */
    public void setLiveParty(int liveParty) {
        this.liveParty = liveParty;
    }

    public void setLiveSponsorId(String liveSponsorId) {
        this.liveSponsorId = liveSponsorId;
    }

    public void setLiveSponsorName(String liveSponsorName) {
        this.liveSponsorName = liveSponsorName;
    }

    /**
     * Changing this also changes what getDayTime and getMonthDay return, since both parse it on
     * each call.
     */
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

    public void setPlayBackState(int playBackState) {
        this.playBackState = playBackState;
    }

    public void setPlayBackType(String playBackType) {
        this.playBackType = playBackType;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }

    /**
     * The list reference is stored as given, so later changes to that list show up here.
     * getProductVisibility checks it through CollectionUtils.isNullOrEmpty.
     */
    public void setProductList(List<productBean> productList) {
        this.productList = productList;
    }

    public void setProductVisibility(int productVisibility) {
        this.productVisibility = productVisibility;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRecommendedSort(int recommendedSort) {
        this.recommendedSort = recommendedSort;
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

    public void setWantSeeList(List<String> wantSeeList) {
        this.wantSeeList = wantSeeList;
    }

}
