package com.brivomex.imaster.exhibit.common.m;

/**
 * Failures of the function checks: onRequestError for a transport/server fault, onRequestFailed
 * for a refusal with the server's message.
 */
public interface RequestErrorCallback {
    void onRequestError(String msg);

    void onRequestFailed(String msg);
}
