/*
 * Selects the ACCOUNT_SMS_CODE endpoint and adds the mobile number as its only @Expose field.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class AccountCodeRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.ACCOUNT_SMS_CODE;
    }

    @Expose
    public String mobile;// 手机号

}
