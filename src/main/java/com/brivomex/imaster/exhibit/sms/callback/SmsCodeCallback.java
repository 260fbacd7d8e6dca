/*
 * Receives verification-code outcomes: received, invalid, or updated, and an updated code may be
 * null.
 */
package com.brivomex.imaster.exhibit.sms.callback;

import androidx.annotation.Nullable;

/**
 * Desc:收到结果的回调
 * <p>
 */

public abstract class SmsCodeCallback {
    public abstract void onCodeReceived(String code);

    public abstract void onCodeInvalid(String code);

    public abstract void onCodeUpdated(@Nullable String code);
}
