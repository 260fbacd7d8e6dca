package com.brivomex.imaster.exhibit.common.view;

import com.brivomex.imaster.exhibit.phone.PhoneView;

/**
 * Results of binding and releasing a virtual number (the same as PhoneView's, which
 * PhonePresenter reports to).
 */
public interface VirtualPhoneView extends PhoneView {
}
