package com.brivomex.imaster.exhibit.sms.callback;

/**
 * Another name of InputCompleteCallback.
 */
public interface SmsInputCallback extends InputCompleteCallback {
}
