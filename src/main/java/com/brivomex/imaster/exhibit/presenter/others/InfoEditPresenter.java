/*
 * Declares the requests a profile-editing screen makes: save and load a user's info, fetch
 * location choices, and upload an image.
 */
package com.brivomex.imaster.exhibit.presenter.others;

import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;

public interface InfoEditPresenter {

    // 保存
    void updateUserInfo(String user_id);

    void loadUserInfo(String user_id);

    void loadLocationList(EFPublicEditText editText, String tag, String data, boolean isShowDialog);

    void uploadImage(File file, int position);
}
