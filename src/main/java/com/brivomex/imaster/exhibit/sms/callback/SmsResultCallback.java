package com.brivomex.imaster.exhibit.sms.callback;

/**
 * Another name of VerifyResultCallback.
 */
public interface SmsResultCallback extends VerifyResultCallback {
}
