package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Saves the edits of staff member id (phone and e-mail left out when null).
 */
public class ReceptionistEditRequest extends ExhIdRequest {

    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String post;
    @Expose
    public String mobile;
    @Expose
    public String email;

    @Override
    public String getCmd() {
        return API.RECEPTIONEST_EDIT;
    }
}
