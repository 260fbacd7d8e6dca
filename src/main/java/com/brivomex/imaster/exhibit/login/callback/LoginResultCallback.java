/*
 * Delivers a LoginResponse to whoever implements onLoginResult.
 */
package com.brivomex.imaster.exhibit.login.callback;

import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public interface LoginResultCallback {
    void onLoginResult(LoginResponse loginResponse);
}
