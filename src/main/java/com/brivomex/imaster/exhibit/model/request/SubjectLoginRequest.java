package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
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

    @Override
    public String getCmd() {
        return API.SUBJECT_LOGIN;
    }
}
