package com.brivomex.imaster.exhibit.sms.callback;

/**
 * Called on the main thread once an SMS code was written into the EditText.
 */
public interface InputCompleteCallback {
    void onInputComplete(String code);
}
