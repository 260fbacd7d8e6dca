package com.brivomex.imaster.exhibit.common.m;

import com.brivomex.imaster.exhibit.model.response.InviteResponse;
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;

/**
 * Results of the membership checks before calling or inviting a user.
 */
public interface PhoneCallCallback extends RequestErrorCallback {
    void onPhoneCallResult(PhoneCallResponse response);

    void onInviteResult(InviteResponse response);
}
