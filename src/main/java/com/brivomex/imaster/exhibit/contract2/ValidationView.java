package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Password reset by e-mail or phone: graphic code, SMS code, new password. Results go to
 * ValidationPresenter.
 */
public interface ValidationView extends BasePresenter {

    void resetPassword(String email, String smsCode, String password, String countryCode, String mobileNumber);

    void getGraphicCode();

    void sendSmsCode(String mobileNumber, String graphicCode, String countryCode);
}
