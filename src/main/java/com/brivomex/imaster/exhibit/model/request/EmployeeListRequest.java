/*
 * Lists the exhibitor's staff; the request carries only the inherited exhibitionId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The exhibitor's staff.
 */
public class EmployeeListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.EMPLOYEE_LIST;
    }
}
