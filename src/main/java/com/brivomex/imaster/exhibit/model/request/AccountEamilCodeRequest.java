/*
 * Selects the ACCOUNT_EMIAL_CODE endpoint and adds the email address as its only @Expose field.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class AccountEamilCodeRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.ACCOUNT_EMIAL_CODE;
    }
    @Expose
    public String email;// 邮箱

}
