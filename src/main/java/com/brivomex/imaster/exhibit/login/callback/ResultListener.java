/*
 * Reports an operation's outcome either as a Boolean or as an error message string.
 */
package com.brivomex.imaster.exhibit.login.callback;

/**
 * description：结果监听.
 * <p>
 */
public interface ResultListener {

    void onResult(Boolean success);

    void onError(String errorMsg);
}
