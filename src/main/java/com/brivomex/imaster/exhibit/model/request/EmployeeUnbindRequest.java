/*
 * Unbinds a staff member, identified by record id and user account id.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Ends the employment of a staff member.
 */
public class EmployeeUnbindRequest extends ExhIdRequest {

    @Expose
    public String id;
    /**
     * Both ids stay null until the caller sets them.
     */
    @Expose
    public String userAccountId;

    @Override
    public String getCmd() {
        return API.EMPLOYEE_UNBIND;
    }
}
