package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 修改密码: the new password of the logged-in account, named by its login e-mail (a password the
 * server asked to be changed after login, ModifyPwdActivity).
 */
public class ModifyPwdRequest extends ExhIdRequest {

    @Expose
    public String email;

    @Expose
    public String newPassword;

    public static ModifyPwdRequest createRequest(String email, String newPwd) {
        ModifyPwdRequest request = new ModifyPwdRequest();
        request.email = email;
        request.newPassword = newPwd;
        return request;
    }

    @Override
    public String getCmd() {
        return API.MODIFY_PWD;
    }
}
