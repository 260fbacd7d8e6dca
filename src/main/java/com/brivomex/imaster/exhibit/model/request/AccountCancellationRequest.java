/*
 * Selects the ACCOUNT_CANCELLATION_OK endpoint and adds the email, mobile and SMS code as @Expose
 * fields for the Gson-built request body.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class AccountCancellationRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.ACCOUNT_CANCELLATION_OK;
    }

    @Expose
    public String email;// 邮箱
    @Expose
    public String mobile;// 手机号
    @Expose
    public String smsCode;// 验证码

}
