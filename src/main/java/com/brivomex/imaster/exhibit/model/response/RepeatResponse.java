package com.brivomex.imaster.exhibit.model.response;

/**
 * Outcome of a send: sendState tells whether the mail / code went out, repeat whether it was a repeat.
 */
public class RepeatResponse {

    private boolean sendState;
    private boolean repeat;

    public boolean isSendState() {
        return sendState;
    }

    public boolean isRepeat() {
        return repeat;
    }
}
