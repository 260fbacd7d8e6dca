/*
 * Holds one visitor row seen by an exhibitor: ids, name, company name in two languages, IM
 * account, avatar, an invite flag, and the collection state, which callers can change through its
 * two setters.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 观众列表项
 */
public class VisitorListData {

    private String id;
    private String userAccountId;
    private String visitorName;
    private String corporateName;
    private String corporateEnName;
    private String easemobAccount;
    private String headPortrait;
    private boolean invite;
    private boolean collected;
    private String collectionId;

    public String getId() {
        return id;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getCorporateEnName() {
        return corporateEnName;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public boolean isInvite() {
        return invite;
    }

    /**
     * The getter is named getCollected rather than isCollected; it returns false when the key was
     * absent.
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

    /**
     * Nothing here keeps this in step with collected; a caller that changes one must set the other
     * itself.
     */
    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * Chat is off for a visitor without an IM account.
     */
    public boolean disableIm() {
        // Both null and "" count as having no account, so disableIm() returns true for either; any
        // non-empty text, even a single space, returns false.
        return easemobAccount == null || easemobAccount.isEmpty();
    }
}
