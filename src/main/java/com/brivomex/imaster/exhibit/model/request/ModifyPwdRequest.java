package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 修改密码
 */
public class ModifyPwdRequest extends ExhIdRequest {

    @Expose
    public String oldPassword;

    @Expose
    public String newPassword;

    public static ModifyPwdRequest createRequest(String oldPwd, String newPwd) {
        ModifyPwdRequest request = new ModifyPwdRequest();
        request.oldPassword = oldPwd;
        request.newPassword = newPwd;
        return request;
    }

    @Override
    public String getCmd() {
        return API.MODIFY_PWD;
    }
}
