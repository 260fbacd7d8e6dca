/*
 * Holds one meeting's details for the current user: names and introductions in two languages,
 * start and end times, moderator and type, stage, the user's audit and acceptance status, room
 * settings, and the participant list. Values are read-only once parsed. Both this class and its
 * participant bean are Serializable, so the whole detail, list included, can be passed between
 * screens.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 会议详情. Times are epoch ms; stage "1" = upcoming, "2" = in progress, "3" = ended;
 * auditStatus / acceptedStatus are the current user's.
 */
public class MeetingDetailsResponse implements Serializable {

    /**
     * The meeting id is an int here, while people are identified by the String
     * personExhibitionUserId.
     */
    private int id;
    private String name;
    private String enName;
    private String introduction;
    private String enIntroduction;
    /**
     * Epoch milliseconds are around ten to the twelfth, far above the int maximum of about 2.1
     * billion, so these must stay long.
     */
    private long startTime;
    private long endTime;
    private String moderator;
    private String moderatorName;
    private String moderatorEnName;
    private String type;
    private String typeName;
    private String typeEnName;
    private String createUser;
    private String partId;
    /**
     * stage is a string, so compare it with "1", "2" or "3" as text; a missing value is null, not
     * a default stage.
     */
    private String stage;
    private String txNumber;
    /**
     * These describe the current user and share their names with the fields of each participant.
     */
    private String auditStatus;
    private String acceptedStatus;
    private String personExhibitionUserId;
    /**
     * A missing limitNumber parses as 0; nothing here checks it against the size of the
     * participant list.
     */
    private int limitNumber;
    /**
     * Three room switches, each false when absent from the JSON.
     */
    private boolean openAudit;
    private boolean openCamera;
    private boolean openMicphone;
    private List<MeetingPersonVOListBean> meetingPersonVOList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getEnIntroduction() {
        return enIntroduction;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getModerator() {
        return moderator;
    }

    public String getModeratorName() {
        return moderatorName;
    }

    public String getModeratorEnName() {
        return moderatorEnName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeEnName() {
        return typeEnName;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getPartId() {
        return partId;
    }

    public String getStage() {
        return stage;
    }

    public String getTxNumber() {
        return txNumber;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAcceptedStatus() {
        return acceptedStatus;
    }

    public String getPersonExhibitionUserId() {
        return personExhibitionUserId;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public boolean isOpenAudit() {
        return openAudit;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public boolean isOpenMicphone() {
        return openMicphone;
    }

    public List<MeetingPersonVOListBean> getMeetingPersonVOList() {
        return meetingPersonVOList;
    }

    /**
     * A participant: audit (APPROVE / PENDING / DISAPPROVE) and acceptance ("0" / "1").
     */
    public static class MeetingPersonVOListBean implements Serializable {

        /**
         * auditStatus and acceptedStatus are both plain strings, so a check must match the exact
         * text given in the class comment.
         */
        private String auditStatus;
        private String acceptedStatus;
        private String personExhibitionUserId;
        private String userName;
        private String userCorporateName;
        private String userHeadImage;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getAcceptedStatus() {
            return acceptedStatus;
        }

        public String getPersonExhibitionUserId() {
            return personExhibitionUserId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserCorporateName() {
            return userCorporateName;
        }

        public String getUserHeadImage() {
            return userHeadImage;
        }
    }
}
