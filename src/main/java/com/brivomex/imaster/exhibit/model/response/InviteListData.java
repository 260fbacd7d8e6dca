/*
 * One invitation row: its id, the other party (actor name, id, logo, IM user name, booth code),
 * the receptionist, verify content and invite time. All values are strings and are read-only once
 * parsed.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 邀约列表项
 */
public class InviteListData {

    private String id;
    private String actor;
    private String actorId;
    private String logo;
    private String imUserName;
    private String bthCode;
    private String receptionist;
    private String verifyContent;
    /**
     * Kept as text, so any parsing into a time is up to the caller.
     */
    private String inviteTime;

    public String getId() {
        return id;
    }

    public String getActor() {
        return actor;
    }

    public String getActorId() {
        return actorId;
    }

    public String getLogo() {
        return logo;
    }

    public String getImUserName() {
        return imUserName;
    }

    public String getBthCode() {
        return bthCode;
    }

    public String getReceptionist() {
        return receptionist;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public String getInviteTime() {
        return inviteTime;
    }
}
