package com.brivomex.imaster.exhibit.model.request;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.google.gson.annotations.Expose;

/**
 * 选择身份登录; the token comes back in the Authorization header.
 */
public class SubjectLoginRequest extends ExhIdRequest {

    /** VISITOR / ACTOR ... */
    @Expose
    public String subjectType;

    @Expose
    public String personJoinId;

    public SubjectLoginRequest() {
        // The role is taken in the exhibition the login flow is in (a switch from Settings has
        // logged in to another one than the stored user's).
        UserInfoNew flow = UserTemHelper.getInstance().getTemUserInfo();
        if (flow != null && !TextUtils.isEmpty(flow.getExhibitionId())) {
            exhibitionId = flow.getExhibitionId();
        }
    }

    @Override
    public String getCmd() {
        return API.SUBJECT_LOGIN;
    }
}
