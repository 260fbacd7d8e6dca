package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Adds the person of a scanned code to the contacts.
 */
public class AddContactPersonRequest extends ExhIdRequest {

    @Expose
    public String code;
    @Expose
    public String projectId;

    @Override
    public String getCmd() {
        return API.ADD_FRIEND_V2;
    }
}
