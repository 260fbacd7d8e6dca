/*
 * Selects the ADD_CONTACT_PERSON_BY_INVITE_CODE endpoint and adds the invite code, a type string
 * and exhibitorId as @Expose fields for the body.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class AddContactPersonByInviteCodeRequset extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.ADD_CONTACT_PERSON_BY_INVITE_CODE;
    }
    @Expose
    public String inviteCode;
    @Expose
    public String type;
    @Expose
    public String exhibitorId;
}
