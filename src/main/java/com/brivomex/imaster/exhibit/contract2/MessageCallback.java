/*
 * Callback taking either a plain message or a message with a title.
 */
package com.brivomex.imaster.exhibit.contract2;

public interface MessageCallback {
    void onMessage(String msg);
    void onMessageDetail(String title, String msg);
}
