package com.brivomex.imaster.exhibit.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 邀约数量: the caller's invitations counted by side and verify state
 * ("VISITOR_PENDING" = sent by the caller and still pending, "ACTOR_*" = received).
 */
public class InviteCountResponse {

    @SerializedName("VISITOR_PENDING")
    private int sentPending;
    @SerializedName("VISITOR_APPROVE")
    private int sentApproved;
    @SerializedName("VISITOR_DISAPPROVE")
    private int sentRejected;
    @SerializedName("ACTOR_PENDING")
    private int receivedPending;
    @SerializedName("ACTOR_APPROVE")
    private int receivedApproved;

    public int getSentPending() {
        return sentPending;
    }

    public int getSentApproved() {
        return sentApproved;
    }

    public int getSentRejected() {
        return sentRejected;
    }

    public int getReceivedPending() {
        return receivedPending;
    }

    public int getReceivedApproved() {
        return receivedApproved;
    }
}
