/*
 * Contract for the personal info presenter: image and card uploads, location choices per field,
 * submitting user info as a JSON string, and background work.
 */
package com.brivomex.imaster.exhibit.presenter.info;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;

public interface UserInfoPresenter extends BasePresenter {

    void uploadImage(File file);

    void loadLocations(EFPublicEditText editText, String tag, String name);

    void uploadCardImage(File file);

    void loadUserInfo(String jsonStr);

    void runInBackground();
}
