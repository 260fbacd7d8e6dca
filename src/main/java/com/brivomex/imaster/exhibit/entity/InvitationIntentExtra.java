/*
 * Carries whom an invitation targets (id, company name, user name, IM account, avatar) plus an
 * optional user account id. These are set only by the two constructors, as there are no setters,
 * and the getters return the values as given, null included.
 */
package com.brivomex.imaster.exhibit.entity;

/**
 * Whom an invitation is for, handed to InvitationEditActivity as JSON in the extra
 * "InvitationExtraInfo".
 */
public class InvitationIntentExtra {

    private String invitedId;
    private String invitedCorpName;
    private String invitedUserName;
    private String invitedIM;
    private String invitedAvatar;
    /**
     * Optional; it stays null unless the six-argument constructor receives a value.
     */
    private String userAccountId;

    public InvitationIntentExtra(String invitedId, String invitedCorpName, String invitedUserName,
                                 String invitedIM, String invitedAvatar) {
        // Chains to the full constructor with userAccountId null, so getUserAccountId returns null
        // for every object built through this overload.
        this(invitedId, invitedCorpName, invitedUserName, invitedIM, invitedAvatar, null);
    }

    public InvitationIntentExtra(String invitedId, String invitedCorpName, String invitedUserName,
                                 String invitedIM, String invitedAvatar, String userAccountId) {
        this.invitedId = invitedId;
        this.invitedCorpName = invitedCorpName;
        this.invitedUserName = invitedUserName;
        this.invitedIM = invitedIM;
        this.invitedAvatar = invitedAvatar;
        this.userAccountId = userAccountId;
    }

    public String getInvitedId() {
        return invitedId;
    }

    public String getInvitedCorpName() {
        return invitedCorpName;
    }

    public String getInvitedUserName() {
        return invitedUserName;
    }

    public String getInvitedIM() {
        return invitedIM;
    }

    public String getInvitedAvatar() {
        return invitedAvatar;
    }

    public String getUserAccountId() {
        return userAccountId;
    }
}
