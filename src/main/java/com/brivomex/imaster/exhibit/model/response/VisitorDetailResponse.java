/*
 * Holds a visitor's detail page: the base person data, the label/value rows, the collection id,
 * and flags for collected, invited, and whether circle and chat are disabled.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 观众详情
 */
public class VisitorDetailResponse {

    private boolean collected;
    private String collectionId;
    private boolean disableCircle;
    private boolean invite;
    private boolean disableIm;
    private VisitorDetailBaseInfo personRes;
    private List<VisitorDetailInfo> details;

    public boolean isCollected() {
        return collected;
    }

    /**
     * The only setter; it changes collected alone and leaves collectionId as it was loaded.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public boolean isDisableCircle() {
        return disableCircle;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean isDisableIm() {
        return disableIm;
    }

    public VisitorDetailBaseInfo getPersonRes() {
        return personRes;
    }

    public List<VisitorDetailInfo> getDetails() {
        return details;
    }
}
