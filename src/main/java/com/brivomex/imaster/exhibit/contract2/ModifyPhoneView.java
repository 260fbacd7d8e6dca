/*
 * BasePresenter contract that shows a captcha image from a File, verify-image content as a string,
 * or an error.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BasePresenter;

import java.io.File;

public interface ModifyPhoneView extends BasePresenter {
    void showCaptchaImage(File file);

    void showVerifyImage(String content);

    void showErrorMessage(String error);
}
