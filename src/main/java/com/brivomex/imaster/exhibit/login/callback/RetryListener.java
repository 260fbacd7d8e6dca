/*
 * Offers a hook to retry and a hook for failure that carries a message.
 */
package com.brivomex.imaster.exhibit.login.callback;

public interface RetryListener {

    void onRetry();

    void onFailure(String errorMsg);
}
