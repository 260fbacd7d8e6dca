package com.brivomex.imaster.exhibit.model.response;

/**
 * A person in the online meeting room (MEETING_ROOM_USER): the participant row of the meeting,
 * with whether they host it.
 */
public class MeetingMainPersonnelResponse {

    private int id;
    private String personExhibitionUserId;
    private String userName;
    private String userCorporateName;
    private String userHeadImage;
    private boolean host;

    public int getId() {
        return id;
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

    public boolean isHost() {
        return host;
    }
}
