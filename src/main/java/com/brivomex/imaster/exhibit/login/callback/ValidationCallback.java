/*
 * Two hooks that return a Boolean, one for success and one that takes an error message.
 */
package com.brivomex.imaster.exhibit.login.callback;

public interface ValidationCallback {
    Boolean Success();
    Boolean Error(String msg);
}
