package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * To-do notices of one type for one invite time.
 */
public class NoticeTodoDetailRequest extends ExhIdRequest {

    @Expose
    public String type;
    @Expose
    public String inviteTime;

    @Override
    public String getCmd() {
        return API.NOTICE_TODO_DETAIL;
    }
}
