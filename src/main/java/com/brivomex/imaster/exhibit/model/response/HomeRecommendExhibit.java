/*
 * One exhibit list item: ids of the exhibit, product, exhibitor and actor, names and logo, audit
 * fields, invite and collect state, pool and scope flags, and live state. Only collected and
 * collectionId can be changed after parsing. Being Serializable, an item can be put into a Bundle
 * or Intent whole.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * 展品 (exhibit) list item. scope 1 = visible only inside the pool.
 */
public class HomeRecommendExhibit implements Serializable {

    private String id;
    private String productId;
    private String exhibitorId;
    private String actorId;
    private String productName;
    private String exhibitorName;
    private String atrLogo;
    private String verifyContent;
    /** Audit state of the user's own exhibit: ONLINE (passed), PENDING or OFFLINE (rejected). */
    private String verifyState;
    private boolean invite;
    private boolean collected;
    private String collectionId;
    private boolean deleted;
    private boolean enabled;
    private boolean inPool;
    /**
     * scope is an Integer, so an absent value stays null rather than 0; unbox it only after a null
     * check, because unboxing null throws, and compare it with equals.
     */
    private Integer scope;
    private boolean liveState;
    private String liveId;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public String getActorId() {
        return actorId;
    }

    public String getProductName() {
        return productName;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public String getAtrLogo() {
        return atrLogo;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public boolean isInvite() {
        return invite;
    }

    /**
     * Boolean getters here use get rather than is, except isInvite and isLiveState.
     */
    public boolean getCollected() {
        return collected;
    }

    /**
     * The only setters, so a collect toggle can update this item in place.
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

    public boolean getDeleted() {
        return deleted;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getInPool() {
        return inPool;
    }

    public Integer getScope() {
        return scope;
    }

    public boolean isLiveState() {
        return liveState;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getVerifyState() {
        return verifyState;
    }
}
