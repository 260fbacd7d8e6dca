/*
 * Requests the to-do notices of the category named in type; getCmd names the to-do list endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * To-do notices of one type.
 */
public class NoticeTodoListRequest extends ExhIdRequest {

    @Expose
    public String type;

    @Override
    public String getCmd() {
        return API.NOTICE_TODO_LIST;
    }
}
