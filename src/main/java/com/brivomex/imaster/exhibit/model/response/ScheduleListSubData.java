/*
 * Carries one accepted invitation in a day's schedule: the counterpart (actor, actorId, logo), the
 * booth code, the receptionist, the verification text and the invite time.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * One schedule entry of a day: an accepted invitation (who, booth, receptionist, time).
 */
public class ScheduleListSubData {

    private String id;
    private String actor;
    private String actorId;
    private String logo;
    private String bthCode;
    private String receptionist;
    private String verifyContent;
    /**
     * Kept as the server's text; nothing here parses it or sorts by it.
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
