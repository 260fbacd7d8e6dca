package com.brivomex.imaster.exhibit.sms.callback;

/**
 * Outcome of the SMS auto-fill.
 */
public interface VerifyResultCallback {
    /**
     * The SMS permission was refused. Return true when the caller told the user itself; false
     * lets MainHandlerHolder show its own hint.
     */
    boolean onFail();

    /** A code was read from an SMS and filled in. */
    void onSuccess();
}
