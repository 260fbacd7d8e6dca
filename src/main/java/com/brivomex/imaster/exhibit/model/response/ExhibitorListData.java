/*
 * One exhibitor row of a list page: ids, names and logo, booth and pavilion codes, images and an
 * optional advert video, plus invite, collect and live state. Most values come only from the
 * response. The setters let a caller fill in or change the actor id, display name, logo, IM user
 * name and collect state after loading.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import java.util.List;

/**
 * 展商列表项
 */
public class ExhibitorListData {

    private String id;
    private String actorId;
    private String name;
    private String atrName;
    private String atrLogo;
    private String imUserName;
    private boolean invite;
    private List<String> imageUrls;
    private String advertsVideo;
    private boolean collected;
    private String collectionId;
    private String emberUrl;
    private String bthCode;
    private String pavilionCode;
    private boolean liveState;
    private String liveId;

    public String getId() {
        return id;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getName() {
        return name;
    }

    public String getAtrName() {
        return atrName;
    }

    public void setAtrName(String atrName) {
        this.atrName = atrName;
    }

    public String getAtrLogo() {
        return atrLogo;
    }

    public void setAtrLogo(String atrLogo) {
        this.atrLogo = atrLogo;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public boolean isInvite() {
        return invite;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getAdvertsVideo() {
        return advertsVideo;
    }

    /**
     * Read through get rather than is, unlike isInvite and isLiveState in this class.
     */
    public boolean getCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getEmberUrl() {
        return emberUrl;
    }

    public String getBthCode() {
        return bthCode;
    }

    public String getPavilionCode() {
        return pavilionCode;
    }

    public boolean isLiveState() {
        return liveState;
    }

    public String getLiveId() {
        return liveId;
    }

    /**
     * Whether the exhibitor has an advert video (then the first media slot is the video).
     */
    public boolean isVideoExist() {
        // TextUtils.isEmpty counts both null and "" as no video, so a missing advertsVideo gives
        // false.
        return !TextUtils.isEmpty(advertsVideo);
    }
}
