package com.brivomex.imaster.exhibit.common.m;

/**
 * ID card check and submission.
 */
public interface IdCardCallback extends RequestErrorCallback {
    /** true: the visitor must enter an ID card number now. */
    void onIdCardCheck(boolean mustEnter);

    /** The number was stored; the flow continues. */
    void onProceed();

    /** The number was refused (message from the server) while the input dialog is open. */
    void onDialogError(String msg);

    /** The check answered without data. */
    void onEmptyResult(String msg);

    /** The request ended without a way to continue; the host closes. */
    void onFinishRequest(String msg);
}
