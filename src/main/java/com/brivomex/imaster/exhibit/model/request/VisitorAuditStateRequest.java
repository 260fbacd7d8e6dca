/*
 * Asks for the visitor's pre-registration audit state. It has no fields and uses
 * API.PRE_REGISTRATION_VISITOR_AUDIT_STATE.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The visitor's registration audit state.
 */
public class VisitorAuditStateRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.PRE_REGISTRATION_VISITOR_AUDIT_STATE;
    }
}
