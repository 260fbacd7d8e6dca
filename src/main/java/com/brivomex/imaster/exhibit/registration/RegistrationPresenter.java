package com.brivomex.imaster.exhibit.registration;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Pre-registration result: the visitor's audit state and the pictures of the result page.
 */
public interface RegistrationPresenter extends BasePresenter {

    void loadRegistrationStatus();

    void loadLaunchPictures();
}
