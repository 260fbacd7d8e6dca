/*
 * Selects the ACCOUNT_SMS_EMAIL_CODE endpoint and adds the email address as its only @Expose
 * field.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class AccountEmailCodeRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.ACCOUNT_SMS_EMAIL_CODE;
    }
    @Expose
    public String email;// 邮箱

}
