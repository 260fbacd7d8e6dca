/*
 * Selects the CHARM_BIND_ACCOUNT_INFO endpoint and adds a code and a type string as @Expose
 * fields.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class CharmBindAccountRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CHARM_BIND_ACCOUNT_INFO;
    }
    @Expose
    public String code;
    @Expose
    public String type;

}
