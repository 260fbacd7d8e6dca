/*
 * Callback pair through which a screen receives the phone-call check's response or its failure
 * message.
 */
package com.brivomex.imaster.exhibit.common.view;

import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;

/**
 * Result of CallPresenter.checkPhoneCall.
 */
public interface PhoneCallView {
    void onPhoneCallResponse(PhoneCallResponse response);

    void onPhoneCallFailed(String msg);
}
