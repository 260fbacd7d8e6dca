/*
 * Declares the calls for loading audience and VIP data, uploading a header image and verifying a
 * face.
 */
package com.brivomex.imaster.exhibit.presenter.qrcode;

import com.brivomex.imaster.baselib.base.BasePresenter;

import java.io.File;

public interface AudiencePresenter extends BasePresenter {

    void loadAudienceInfo();
    void uploadImage(File headerImageFile);
    void verifyFace(String faceToken);

    void loadVipInfo();
}
