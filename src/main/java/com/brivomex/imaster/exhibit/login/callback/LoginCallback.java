/*
 * Declares two hooks, one for the start and one for the finish of a login.
 */
package com.brivomex.imaster.exhibit.login.callback;

public interface LoginCallback {
    void onStart();
    void onFinish();
}
