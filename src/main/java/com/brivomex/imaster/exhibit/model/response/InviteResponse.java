package com.brivomex.imaster.exhibit.model.response;

/**
 * 邀约权益: functionState tells whether the user may invite; message otherwise.
 */
public class InviteResponse {

    private boolean functionState;
    private String message;

    public boolean isFunctionState() {
        return functionState;
    }

    public String getMessage() {
        return message;
    }
}
