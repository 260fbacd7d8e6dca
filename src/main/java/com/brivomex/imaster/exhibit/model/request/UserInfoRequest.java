/*
 * Looks up a user by easemobAccount under USER_INFO_BY_IM. The constructor is private, so
 * createRequest is the way to build one.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class UserInfoRequest extends ExhIdRequest {

    @Expose
    private String easemobAccount;

    /**
     * The title argument becomes easemobAccount without checks, and a null argument is kept as
     * null.
     */
    public static UserInfoRequest createRequest(String title) {
        return new UserInfoRequest(title);
    }

    private UserInfoRequest(String title) {
        this.easemobAccount = title;
    }


    @Override
    public String getCmd() {
        return API.USER_INFO_BY_IM;
    }
}
