/*
 * Sends a virtual number together with its subsId so that binding can be released. The command is
 * API.UNBIND_VIRTUAL_PHONE.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Releases a virtual number binding.
 */
public class UnbindVirtualPhoneRequest extends ExhIdRequest {

    @Expose
    public String virtualPhone;
    @Expose
    public String subsId;

    @Override
    public String getCmd() {
        return API.UNBIND_VIRTUAL_PHONE;
    }
}
