/*
 * Receives the results of VipApplyModel calls. A successful image upload returns the position
 * given to uploadImage, while an upload failure carries neither a position nor a message.
 */
package com.brivomex.imaster.exhibit.presenter.qrcode;

import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.VipApplyGetInfoResponse;

public interface VipApplyView {

    void onImageUploaded(ImageUploadEntity entity, int position);
    void onVipApplySuccess(LoginResponse response);
    void onImageUploadFailed();
    void onVipApplyFailed(String msg);

    void onVipInfoLoaded(VipApplyGetInfoResponse response);
    void onVipInfoFailed(String msg);
}
