/*
 * Receives the results of image upload, face verification and VIP lookup. Each operation has one
 * success and one failure callback, and failures that take a String get the error text from the
 * request callback.
 */
package com.brivomex.imaster.exhibit.presenter.qrcode;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.VipApplyGetInfoResponse;
import com.brivomex.imaster.exhibit.invite3.InviteCountPresenter;

public interface AudienceView extends BaseView<InviteCountPresenter> {

    void onImageUploaded(ImageUploadEntity entity);
    void onImageUploadFailed();

    void onFaceVerified();
    void onFaceVerifyFailed(String msg);

    void onVipInfoLoaded(VipApplyGetInfoResponse response);
    void onVipInfoFailed(String msg);
}
