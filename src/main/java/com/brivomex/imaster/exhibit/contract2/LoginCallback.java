/*
 * Callback for a login request: the wrapped response, an error message, and a no-argument
 * completion call.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public interface LoginCallback {
    void onLoginResult(BaseResponse<LoginResponse> response);

    void onLoginError(String msg);

    void onLoginDone();
}
