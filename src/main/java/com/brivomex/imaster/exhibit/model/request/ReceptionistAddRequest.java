package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Adds a staff member (phone and e-mail left out when null).
 */
public class ReceptionistAddRequest extends ExhIdRequest {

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
        return API.RECEPTIONIST_ADD;
    }
}
