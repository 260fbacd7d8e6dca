package com.brivomex.imaster.exhibit.phone;

import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;

/**
 * Results of PhonePresenter: binding a virtual number to call a user through, and releasing it.
 */
public interface PhoneView {

    void onVirtualPhoneSuccess(VirtualPhoneResponse response);

    void onVirtualPhoneFailed(String msg);

    /** isSuccess false when the number could not be released. */
    void onVirtualPhoneUnbound(boolean isSuccess);
}
